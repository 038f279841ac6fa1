/*
 * Draws a typing indicator as a frame holding one image of animated dots. Each render call applies
 * the given update to the stored state and resets the background, coloring it when a background
 * color is set. It then stops any previous animation, starts a fresh one and tints it when a dot
 * color is set.
 */
package typingindicator

import it.rallenex.rallenex.R
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat

import rendering.EventSender

import animation.DotAnimationCallback

internal class TypingIndicatorView(
  context: Context,
  attrs: AttributeSet?,
  defStyleAttr: Int,
  defStyleRes: Int,
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes), EventSender<TypingIndicatorState> {

  private var state: TypingIndicatorState = TypingIndicatorState()
  private var animationDrawable: AnimatedVectorDrawableCompat? = null

  init {
    // The image that render fills with the animated dots.
    addView(ImageView(context).apply { id = R.id.iv_animated_dot })
  }

  override fun render(
    renderingUpdate: (TypingIndicatorState) -> TypingIndicatorState,
  ) {
    state = renderingUpdate(state)
    setBackgroundResource(R.drawable.zma_typing_indicator_background)
    // The color is applied only when the background resource turned out to be a GradientDrawable.
    if ((background != null) && (state.cellState.backgroundColor != null)) {
      (background as? GradientDrawable)?.setColor(state.cellState.backgroundColor!!)
    }

    val imageView: ImageView = findViewById(R.id.iv_animated_dot)

    // The old drawable is stopped before the new one replaces it.
    animationDrawable?.stop()
    val drawable = AnimatedVectorDrawableCompat.create(
      imageView.context,
      R.drawable.zma_typing_indicator_dots,
    )
    drawable?.registerAnimationCallback(DotAnimationCallback(imageView, drawable))
    imageView.setImageDrawable(drawable)
    drawable?.start()
    animationDrawable = drawable

    state.cellState.dotColor?.apply { animationDrawable?.setTint(this) }
  }
}
