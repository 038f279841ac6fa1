/*
 * Copies each animated color value from a ValueAnimator into the wrapped ColorDrawable; the cast
 * requires an animator that produces Int values.
 */
package app.dynamictext

import android.animation.ValueAnimator
import android.graphics.drawable.ColorDrawable

class ColorAnimationListener(private val drawable: ColorDrawable) :
    ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animator: ValueAnimator) =
        drawable.setColor(animator.animatedValue as Int)
}
