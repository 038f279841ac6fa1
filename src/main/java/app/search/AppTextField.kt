/*
 * Wraps an OutlinedTextField so that keyboard type, capitalization and masking all follow from one
 * TextFieldOptions value, with fixed theme colors. Text state is hoisted: the field shows the
 * value it is given and reports edits through onValueChange, keeping only a focus flag of its own.
 * Focus changes from the modifier write that flag. The flag plus a non-empty value decide whether
 * the trailing icon is composed, and tapping it runs onTrailingClick, which by default empties the
 * text through onValueChange.
 */
package app.search

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import app.ui.theme.LocalAppTheme
import app.theme.ColorDefaults
import app.theme.ColorDefaults.border as OutlineColor
import app.theme.ColorDefaults.primary as PrimaryColor
import it.rallenex.rallenex.R

/**
 * A text field with the given value and type.
 */
@Composable
fun AppTextField(
    value: String,
    onValueChange: (String) -> Unit,
    type: TextFieldOptions,
    modifier: Modifier = Modifier,
    placeholder: String? = null,
    label: String?,
    imeAction: ImeAction = ImeAction.Go,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    maskPassword: Boolean = false,
    trailingIcon: Painter = painterResource(R.drawable.ui_ic_text_field_clear),
    onTrailingClick: () -> Unit = { onValueChange("") },
    singleLine: Boolean,
) {
    // Starts false, so the trailing icon stays hidden until the first focus event arrives.
    val focused = remember { mutableStateOf(false) }

    // The when has no else, so it must list every TextFieldOptions case; a new option will not
    // compile until it gets a branch here.
    val keyboardType = when (type) {
        TextFieldOptions.EMAIL -> KeyboardType.Email
        TextFieldOptions.PASSWORD -> KeyboardType.Password
        TextFieldOptions.TEXT -> KeyboardType.Text
    }

    val capitalization = when (type) {
        // Only TEXT capitalizes each word; EMAIL and PASSWORD get None, so the keyboard does not
        // alter addresses or passwords.
        TextFieldOptions.TEXT -> KeyboardCapitalization.Words
        else -> KeyboardCapitalization.None
    }

    // Only password fields are masked, and only when requested.
    val isPassword = when (type) {
        // A PASSWORD field with maskPassword false still gets the Password keyboard type but shows
        // its characters.
        TextFieldOptions.PASSWORD -> if (maskPassword) PasswordVisualTransformation() else VisualTransformation.None
        else -> VisualTransformation.None
    }

    val placeholderContent: (@Composable () -> Unit)? = if (placeholder != null) {
        { Text(text = placeholder, style = LocalAppTheme.current.typography.body.regular) }
    } else {
        // A null slot lets OutlinedTextField leave out the placeholder instead of drawing an empty
        // Text.
        null
    }

    // label has no default, so every caller must pass it, using null to leave the label slot
    // empty.
    val labelContent: (@Composable () -> Unit)? = if (label != null) {
        { Text(text = label, style = LocalAppTheme.current.typography.body.regular) }
    } else {
        null
    }

    // The trailing icon is shown only while the field is focused and not empty.
    val trailingContent: (@Composable () -> Unit)? = if (value.length > 0 && focused.value) {
        {
            // With the default onTrailingClick, a tap sends an empty string to onValueChange; once
            // the caller passes that back as value, the length check above fails and the icon
            // disappears.
            Icon(
                painter = trailingIcon,
                contentDescription = "",
                modifier = Modifier.size(20.dp).clickable { onTrailingClick() },
            )
        }
    } else {
        null
    }

    // The caller's modifier comes first, then fillMaxWidth and the focus listener that feeds
    // focused. Text, container and border colors are the same whether focused or not, and the
    // border keeps OutlineColor in the error state too.
    OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier.fillMaxWidth().onFocusChanged { focused.value = it.isFocused },
        label = labelContent,
        placeholder = placeholderContent,
        trailingIcon = trailingContent,
        visualTransformation = isPassword,
        keyboardOptions = KeyboardOptions(
            capitalization = capitalization,
            keyboardType = keyboardType,
            imeAction = imeAction,
        ),
        keyboardActions = keyboardActions,
        singleLine = singleLine,
        colors = OutlinedTextFieldDefaults.colors(
            focusedTextColor = ColorDefaults.defaultColor,
            unfocusedTextColor = ColorDefaults.defaultColor,
            focusedContainerColor = ColorDefaults.background,
            unfocusedContainerColor = ColorDefaults.background,
            disabledContainerColor = Color(0xFFE3DFE3),
            cursorColor = PrimaryColor,
            errorCursorColor = PrimaryColor,
            focusedBorderColor = OutlineColor,
            unfocusedBorderColor = OutlineColor,
            errorBorderColor = OutlineColor,
            focusedLeadingIconColor = OutlineColor,
        ),
    )
}
