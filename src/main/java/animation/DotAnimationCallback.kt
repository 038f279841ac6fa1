package animation

import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.vectordrawable.graphics.drawable.Animatable2Compat
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat

/**
 * Loops an animated drawable shown in [imageView]: each time the animation ends it is started
 * again, posted on the view so the restart happens after the current frame.
 */
class DotAnimationCallback(
    private val imageView: ImageView,
    private val drawable: AnimatedVectorDrawableCompat,
) : Animatable2Compat.AnimationCallback() {

    override fun onAnimationEnd(drawable: Drawable?) {
        imageView.post { this.drawable.start() }
    }
}
