/*
 * Renders the search field by drawing TextFieldDefaults.DecorationBox around a BasicTextField. The
 * caller's value, enabled flag and colours feed both layers, one interaction source links them,
 * and the cursor brush comes from the same TextFieldColors. Trailing content is laid out as a
 * vertically centred Row inside the decoration's trailing-icon slot.
 */
package app.search

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TextFieldColors
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.VisualTransformation

/**
 * The search bar's text field: a basic text field in the material text-field decoration, with
 * the given [contentPadding] (a plain TextField keeps its own, too tall for a toolbar). A
 * non-positive [maxLines] / [minLines] means the default (one line when [singleLine]).
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SearchTextField(
    modifier: Modifier,
    enabled: Boolean,
    value: String,
    onValueChange: (String) -> Unit,
    readOnly: Boolean,
    textStyle: TextStyle,
    placeholder: (@Composable () -> Unit)?,
    leadingIcon: (@Composable () -> Unit)?,
    keyboardOptions: KeyboardOptions,
    keyboardActions: KeyboardActions,
    singleLine: Boolean,
    maxLines: Int,
    minLines: Int,
    interactionSource: MutableInteractionSource?,
    shape: Shape,
    colors: TextFieldColors,
    contentPadding: PaddingValues,
    trailingContent: @Composable RowScope.() -> Unit,
) {
    // A caller-supplied source wins; otherwise one is remembered so it survives recomposition. The
    // same instance must reach BasicTextField and DecorationBox, or the decoration would not see
    // focus and would keep its unfocused colours and indicator.
    val source = interactionSource ?: remember { MutableInteractionSource() }
    // Clamps minLines to at least 1: 0 or -2 become 1, and 3 stays 3.
    val lines = minLines.coerceAtLeast(1)
    // When singleLine is false, a positive maxLines is raised to at least lines (maxLines 2 with
    // minLines 4 gives 4), and zero or less means no limit. BasicTextField rejects maxLines below
    // minLines or minLines below 1, and these rules keep that from happening.
    BasicTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier,
        enabled = enabled,
        readOnly = readOnly,
        textStyle = textStyle,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        singleLine = singleLine,
        maxLines = if (singleLine) 1 else maxLines.takeIf { it > 0 }?.coerceAtLeast(lines) ?: Int.MAX_VALUE,
        minLines = if (singleLine) 1 else lines,
        interactionSource = source,
        cursorBrush = SolidColor(colors.cursorColor),
        decorationBox = { innerTextField ->
            TextFieldDefaults.DecorationBox(
                value = value,
                innerTextField = innerTextField,
                enabled = enabled,
                singleLine = singleLine,
                visualTransformation = VisualTransformation.None,
                interactionSource = source,
                placeholder = placeholder,
                leadingIcon = leadingIcon,
                trailingIcon = { Row(verticalAlignment = Alignment.CenterVertically) { trailingContent() } },
                shape = shape,
                colors = colors,
                contentPadding = contentPadding,
            )
        },
    )
}
