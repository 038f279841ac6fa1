/*
 * Composable lambda that hands its color and content to Background.provideColor.
 */
package app.ui.compose3

import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color

/** Shows [content] with [color]. */
class BackgroundComposable(val color: Color, val content: (Composer, Int) -> Unit) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changed: Int) {
        // With changed=2 and a skipping composer the body is skipped; changed of 0 or 3
        // recomposes.
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            Background.provideColor(color, content, composer, 0)
        }
    }
}
