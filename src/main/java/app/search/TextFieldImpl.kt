/*
 * Wraps a Material 3 TextField with app colors, a label whose typography reacts to focus and
 * content, an error mode and a backdrop for disabled fields. BasicTextField creates one remembered
 * MutableInteractionSource and hands it to both the TextField and TextFieldLabel, so the label
 * reads the same focus state the field reports. The leadingIcon text works as an error message:
 * when it is not empty it turns on error coloring, a warning trailing icon and supporting text.
 */
package app.search

import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.MaterialTheme
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Warning
import androidx.compose.material3.Icon
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.VisualTransformation
import app.ui.theme.LocalDimensions as LocalDimens
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.unit.dp
import app.search.StyledTextField as LabelText
import app.text.HexColorParser
import app.theme.ColorDefaults

/**
 * Parsed once through HexColorParser together with the primary color. It is used as the disabled
 * container color at 70% alpha and as the unfocused indicator color.
 */
val placeholderColor: Color = HexColorParser.parse(ColorDefaults.primary, "#808080") // gray color

@Composable
fun TextFieldLabel(
    text: String?,
    label: AnnotatedString,
    interactionSource: MutableInteractionSource,
    enabled: Boolean,
    focused: Boolean = true
) {
    // Focus is collected from the shared interaction source, so the label recomposes as the field
    // gains or loses focus.
    val isFocused by interactionSource.collectIsFocusedAsState()
    // When enabled and focused the style is caption. When enabled, unfocused and empty it is
    // body1, so an empty field shows a larger label that shrinks to caption once text is typed or
    // focus arrives. Disabled fields use body2.
    val style = when (enabled) {
        true -> when (isFocused) {
            true -> MaterialTheme.typography.caption
            false -> when (text.isNullOrEmpty()) {
                true -> MaterialTheme.typography.body1
                false -> MaterialTheme.typography.caption
            }
        }
        false -> if (text.isNullOrEmpty()) MaterialTheme.typography.body2 else MaterialTheme.typography.body2
    }
    // The label is capped at one line whatever style is chosen.
    LabelText(text = label, maxLines = 1, style = style)
}

/**
 * A null text is shown as an empty field. By default placeholder fills the floating label slot and
 * label is drawn as the prefix, unless labelContent or prefixContent replace them.
 */
@Composable
fun BasicTextField(
    modifier: Modifier = Modifier,
    text: String?,
    onValueChange: (String) -> Unit,
    label: AnnotatedString,
    placeholder: AnnotatedString,
    leadingIcon: AnnotatedString?,
    textStyle: TextStyle,
    enabled: Boolean,
    labelContent: (@Composable () -> Unit)? = null,
    prefixContent: (@Composable () -> Unit)? = null,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    keyboardOptions: KeyboardOptions,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    singleLine: Boolean,
    shape: Shape = RoundedCornerShape(LocalDimens.current.corner)
) {
    // Remembered so that the same source survives recompositions. A new one on each pass would
    // break the focus link between the field and its label.
    val interactionSource = remember { MutableInteractionSource() }
    Box(modifier.fillMaxWidth()) {
        // disabled fields get a shaded backdrop
        if (!enabled) {
            // Drawn before the TextField and inset 8dp inside the box, so the shaded shape sits
            // behind the field within its bounds.
            Box(Modifier.matchParentSize().padding(8.dp).background(ColorDefaults.disabled, shape))
        }
        // The error state, warning icon and supporting text all depend on leadingIcon. A null
        // value shows none of them. An empty text still renders an empty supporting Title but no
        // icon or error. A non-empty text turns all three on. The focused indicator uses the
        // surface color, so it blends into the container.
        TextField(
            value = text ?: "",
            onValueChange = onValueChange,
            modifier = Modifier.fillMaxWidth(),
            enabled = enabled,
            textStyle = textStyle,
            label = labelContent ?: { TextFieldLabel(text, placeholder, interactionSource, enabled) },
            trailingIcon = if (leadingIcon != null && leadingIcon.text.isNotEmpty()) {
                { Icon(Icons.Filled.Warning, contentDescription = null) }
            } else null,
            prefix = prefixContent ?: { LabelText(text = label, style = textStyle) },
            supportingText = { if (leadingIcon != null) Title(leadingIcon) },
            isError = !(leadingIcon == null || leadingIcon.text.isEmpty()),
            visualTransformation = visualTransformation,
            keyboardOptions = keyboardOptions,
            keyboardActions = keyboardActions,
            singleLine = singleLine,
            interactionSource = interactionSource,
            shape = shape,
            colors = TextFieldDefaults.colors(
                focusedContainerColor = ColorDefaults.surface,
                unfocusedContainerColor = ColorDefaults.surface,
                disabledContainerColor = placeholderColor.copy(alpha = 0.7f),
                errorContainerColor = ColorDefaults.accent.copy(alpha = 0.87f),
                focusedIndicatorColor = ColorDefaults.surface,
                unfocusedIndicatorColor = placeholderColor,
                disabledIndicatorColor = ColorDefaults.accent,
            ),
        )
    }
}
