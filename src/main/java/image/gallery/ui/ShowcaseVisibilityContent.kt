package image.gallery.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda

// Content block of an AnimatedVisibility; the scope itself is not used.
class ShowcaseVisibilityContent(private val content: ComposableLambda) : Function3<AnimatedVisibilityScope, Composer, Int, Unit> {
	override fun invoke(scope: AnimatedVisibilityScope, composer: Composer, changed: Int) {
		// The caller's changed bits are not forwarded. The content always receives 0.
		content.invoke(composer, 0)
	}
}
