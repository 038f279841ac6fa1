/*
 * Runs follow-up work when an animation ends. It branches on the integer type given at
 * construction, treating the untyped target as either a bottom bar or a button banner.
 */
package app.snackbar

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import com.google.android.material.snackbar.BaseTransientBottomBar
import kotlin.jvm.functions.Function0
import zendesk.ui.android.common.buttonbanner.ButtonBannerView

// type 0 targets a bottom bar, any other type a button banner that is hidden afterwards
internal class AnimationEndListener(
    private val target: Any,
    private val type: Int,
) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animator: Animator) {
        when (type) {
            0 -> {
                // This cast throws ClassCastException if a type-0 listener was built with a target
                // that is not a BaseTransientBottomBar.
                val snackbar = target as BaseTransientBottomBar<*>
                snackbar.d()
            }
            else -> {
                // Any nonzero type reaches this branch, so the target must be a ButtonBannerView
                // or the cast throws.
                val buttonBannerView = target as ButtonBannerView
                (buttonBannerView.s.b_5 as Function0<*>).invoke()
                // GONE is set after the callback runs, so the banner leaves the layout and does
                // not just turn invisible.
                buttonBannerView.visibility = View.GONE
            }
        }
    }
}
