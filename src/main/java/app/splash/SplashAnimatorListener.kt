/*
 * Listens to the splash animator and reacts only to repeats; the other callbacks do nothing.
 */
package app.splash

import android.animation.Animator
import it.rallenex.rallenex.feature.splash.SplashFragment

class SplashAnimatorListener(
    private val fragment: SplashFragment
) : Animator.AnimatorListener {

    override fun onAnimationCancel(p0: Animator) {
    }

    override fun onAnimationEnd(p0: Animator) {
    }

    override fun onAnimationRepeat(p0: Animator) {
        // Cancels on the first repeat, so the splash animation plays one loop.
        fragment.binding.splashAnimation.cancelAnimation()
    }

    override fun onAnimationStart(p0: Animator) {
    }
}
