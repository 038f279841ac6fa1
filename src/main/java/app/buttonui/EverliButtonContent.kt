/*
 * Draws the same OutlinedButton as AppButton, using the shared colorsOf and paddingOf, but lets
 * StateColor overrides replace the variant's fill and content colours. The colours are resolved
 * for the current enabled state before the button is built. They are then given to both the
 * enabled and disabled slots, so Material never substitutes its own. Unlike AppButton there is no
 * content slot, and spans of the text are not recoloured.
 */
package app.buttonui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.theme.StateColor
import app.ui.theme.AppTypography

/** The colour a StateColor gives for an enabled or a disabled button. */
private fun StateColor.forState(enabled: Boolean): Color =
    if (enabled) this.enabled else this.disabled

/**
 * The content of the XML-declared EverliButton: the variant's colours unless [backgroundColor] or
 * [contentColors] override them, corners by [shape], padding by [size] unless [contentPadding] is
 * given, then the optional icon and the text.
 */
@Composable
fun EverliButtonContent(
    onClick: () -> Unit,
    variant: ButtonVariant,
    size: ButtonSize,
    shape: ButtonShape,
    buttonEnabled: Boolean,
    text: AnnotatedString?,
    backgroundColor: StateColor?,
    icon: Painter?,
    iconTint: Color?,
    iconSize: Dp?,
    contentDescription: String?,
    textStyle: TextStyle?,
    textDecoration: TextDecoration?,
    contentColors: StateColor?,
    contentPadding: PaddingValues?,
) {
    val colors = colorsOf(variant)
    // Precedence is override first, then the variant: a disabled SECONDARY_FILLED with no
    // backgroundColor gets Gray20.
    val container = backgroundColor?.forState(buttonEnabled) ?: if (buttonEnabled) colors.container else colors.disabledContainer
    // This one resolved colour feeds the text and, unless iconTint is set, the icon.
    val content = contentColors?.forState(buttonEnabled) ?: colors.content(buttonEnabled)
    val corners = when (shape) {
        ButtonShape.NORMAL -> RoundedCornerShape(8.dp)
        // A percent of 50 rounds the ends fully, a pill shape.
        ButtonShape.ROUNDED -> RoundedCornerShape(50)
    }
    // The border always follows the variant; contentColors does not change it.
    OutlinedButton(
        onClick = onClick,
        modifier = if (contentDescription != null) Modifier.semantics { this.contentDescription = contentDescription } else Modifier,
        enabled = buttonEnabled,
        shape = corners,
        colors = ButtonDefaults.outlinedButtonColors(
            containerColor = container,
            contentColor = content,
            disabledContainerColor = container,
            disabledContentColor = content,
        ),
        border = colors.border(buttonEnabled)?.let { BorderStroke(1.dp, it) },
        contentPadding = contentPadding ?: paddingOf(size),
    ) {
        if (icon != null) {
            // The icon defaults to 20dp, matching AppButton.
            Icon(painter = icon, contentDescription = null, modifier = Modifier.size(iconSize ?: 20.dp), tint = iconTint ?: content)
        }
        if (text != null) {
            // textDecoration is applied on top of the given or default style.
            Text(
                text = text,
                style = (textStyle ?: AppTypography.Body.medium).copy(textDecoration = textDecoration),
                color = content,
            )
        }
    }
}
