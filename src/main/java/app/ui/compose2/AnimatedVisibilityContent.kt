package app.ui.compose2

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composer

/** Runs the wrapped composable content as the content of an AnimatedVisibility. */
class AnimatedVisibilityContent(private val content: g0.a_2) :
    Function3<AnimatedVisibilityScope, Composer, Int, Unit> {
    /**
     * The scope and the incoming changed flags are ignored. Content always composes with flags 0.
     */
    override fun invoke(p1: AnimatedVisibilityScope, p2: Composer, p3: Int) {
        content.invoke(p2, 0)
    }
}
