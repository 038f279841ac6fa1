/*
 * Serves as a text field's decoration: given the inner text field, it wraps it in a TitledContent
 * with the leading and trailing icons, then passes it to Material3
 * TextFieldDefaults.DecorationBox. The container is a ContainerBox drawn with the given shape and
 * colors. Because the icons are drawn by TitledContent, the DecorationBox icon, prefix, suffix and
 * supporting slots are all null. Its instance is built anew from one TextFieldValue, so it must be
 * rebuilt whenever the text changes.
 */
package app.search

import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TextFieldColors
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation

@OptIn(ExperimentalMaterial3Api::class)
internal class TextFieldContent(
    private val textValue: TextFieldValue,
    private val enabled: Boolean,
    private val readOnly: Boolean,
    private val textStyle: VisualTransformation,
    private val interactionSource: InteractionSource,
    private val label: (@Composable () -> Unit)?,
    private val colors: TextFieldColors,
    private val contentPadding: PaddingValues,
    private val placeholderText: String,
    private val leadingIcon: (@Composable () -> Unit)?,
    private val trailingIcon: (@Composable () -> Unit)?,
    private val shape: Shape
) : @Composable (@Composable () -> Unit) -> Unit {
    @Composable
    override fun invoke(
        innerTextField: @Composable () -> Unit
    ) {
        // value receives only the text, which DecorationBox uses to tell whether the field is
        // empty.
        TextFieldDefaults.DecorationBox(
            value = textValue.text,
            innerTextField = TitledContent(
                placeholderText,
                leadingIcon,
                trailingIcon,
                innerTextField
            ),
            enabled = enabled,
            singleLine = readOnly,
            visualTransformation = textStyle,
            interactionSource = interactionSource,
            isError = false,
            label = null,
            placeholder = label,
            leadingIcon = null,
            trailingIcon = null,
            prefix = null,
            suffix = null,
            supportingText = null,
            colors = colors,
            contentPadding = contentPadding,
            container = {
                TextFieldDefaults.ContainerBox(
                    enabled,
                    false,
                    interactionSource,
                    colors,
                    shape
                )
            }
        )
    }
}
