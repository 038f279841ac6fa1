/*
 * When run, builds an SRC_ATOP blend-mode filter from color and sets it on the button view's
 * progress animation, so the change can be posted to a view or handler.
 */
package app.ui.button

import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import zendesk.ui.android.common.button.ButtonView

/** Tints the button's drawable with [color] using SRC_ATOP. */
class ColorFilterRunnable(val buttonView: ButtonView, val color: Int) : Runnable {

    override fun run() {
        val filter = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(color, BlendModeCompat.SRC_ATOP)
        buttonView.progressAnimation.setColorFilter(filter)
    }
}
