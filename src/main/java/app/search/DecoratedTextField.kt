/*
 * Wraps a Material 3 text field decoration in a reusable object. The constructor captures the
 * state, colors, shape, padding and slot content, and invoking the object with an inner text field
 * draws the decoration through TextFieldDefaults.DecorationBox. Error state, label, leading icon,
 * prefix, suffix and supporting text are always turned off. The trailing slot stacks
 * trailingContent in a Column, and the container is drawn with zero-thickness indicator lines.
 */
package app.search

import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.TextFieldColors
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp

class DecoratedTextField(val state: TextFieldValue, val enabled: Boolean, val singleLine: Boolean, val visualTransformation: VisualTransformation, val interactionSource: InteractionSource, val placeholder: @Composable () -> Unit, val colors: TextFieldColors, val contentPadding: PaddingValues, val trailingContent: @Composable ColumnScope.() -> Unit, val shape: Shape) {
    /**
     * Takes the inner field composable and places it inside the decoration, which is the shape
     * BasicTextField expects for its decorationBox.
     */
    @Composable
    operator fun invoke(innerTextField: @Composable () -> Unit) {
        // Only the text is passed on. DecorationBox uses it to decide whether the placeholder
        // shows, so the selection in state plays no part here.
        val value = state.text
        TextFieldDefaults.DecorationBox(value = value, innerTextField = innerTextField, enabled = enabled, singleLine = singleLine, visualTransformation = visualTransformation, interactionSource = interactionSource, isError = false, label = null, placeholder = placeholder, leadingIcon = null, trailingIcon = {
            Column { trailingContent() }
        }, prefix = null, suffix = null, supportingText = null, colors = colors, contentPadding = contentPadding, container = {
            TextFieldDefaults.Container(enabled = enabled, isError = false, interactionSource = interactionSource, colors = colors, shape = shape, focusedIndicatorLineThickness = 0.dp, unfocusedIndicatorLineThickness = 0.dp)
        })
    }
}
