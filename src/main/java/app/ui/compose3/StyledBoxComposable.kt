package app.ui.compose3

import androidx.compose.ui.text.TextStyle
import T0.TextStyles
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color
import y.Transition

/**
 * Shows [content] with a text style interpolated between [startStyle] and [endStyle];
 * when [overrideColor] is set the style takes its color from [textColor].
 */
class StyledBoxComposable(
    val startStyle: TextStyle,
    val endStyle: TextStyle,
    val fraction: Float,
    val contentColor: Transition.ColorHolder,
    val content: (Composer, Int) -> Unit,
    val overrideColor: Boolean,
    val textColor: Transition.ColorHolder
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // The style is interpolated by fraction. A fraction of 0 should give startStyle and 1
            // endStyle.
            val lerped = TextStyles.lerp(startStyle, endStyle, fraction)
            // The override is applied after interpolation, so textColor replaces whatever color
            // the lerp produced.
            val style = if (overrideColor) lerped.copy(textColor.state.value as Color) else lerped
            // The text style and contentColor are provided together around content.
            Background.provideColorAndStyle(contentColor.state.value as Color, style, content, composer, 0)
        }
    }
}
