/*
 * Composable lambda that forwards color, style and content to Background.provideColorAndStyle,
 * with no node of its own.
 */
package app.ui.compose3

import androidx.compose.ui.text.TextStyle
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color

/** Shows [content] with [color] and [style]. */
class ColoredContainerComposable(
    val color: Color,
    val style: TextStyle,
    val content: (Composer, Int) -> Unit
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changed: Int) {
        // The call is bypassed only when the low bits equal 2 and skipping is allowed.
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            Background.provideColorAndStyle(color, style, content, composer, 0)
        }
    }
}
