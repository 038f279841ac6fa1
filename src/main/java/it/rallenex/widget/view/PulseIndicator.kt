/*
 * Shows a repeating pulse around an indicator. Init creates a Runnable and posts it 2000 ms later.
 * The Runnable scales the shadow to three times its size while fading it out over 2000 ms. Its end
 * action restores scale and alpha and posts the Runnable again, so a pulse starts about every 4
 * seconds. Detaching removes the pending Runnable and nulls it, which ends the loop.
 */
package it.rallenex.widget.view

import android.content.Context
import android.util.AttributeSet
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import it.rallenex.rallenex.R
import it.rallenex.rallenex.R.id as ResourceIds

class PulseIndicator(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    companion object {
        private fun startPulse(indicator: PulseIndicator) {
            indicator.shadowView.animate()
                    .scaleX(3f)
                    .scaleY(3f)
                    .alpha(0f)
                    .setDuration(2000)
                    .setInterpolator(AccelerateDecelerateInterpolator())
                    .withEndAction { resetPulse(indicator) }
        }

        private fun resetPulse(indicator: PulseIndicator) {
            indicator.shadowView.scaleX = 1f
            indicator.shadowView.scaleY = 1f
            indicator.shadowView.alpha = 1f
            // After a detach pulseAction is null, so this schedules nothing and the cycle stops.
            indicator.schedulePulse()
        }
    }

    private val shadowView: ImageView = inflate(context, R.layout.view_pulse_indicator, this)
            .findViewById(ResourceIds.shadow)
    /**
     * Created only in init, so after a detach and reattach the view no longer pulses.
     */
    private var pulseAction: Runnable? = null

    init {
        elevation = resources.getDimension(R.dimen.pulse_elevation)
        createPulseAction()
        schedulePulse()
    }

    private fun createPulseAction() {
        pulseAction = Runnable { startPulse(this) }
    }

    private fun schedulePulse() {
        pulseAction?.let { postDelayed(it, 2000) }
    }

    private fun cancelPulse() {
        pulseAction?.let { removeCallbacks(it) }
        // An animation already running still reaches its end action, but its reschedule then finds
        // null.
        pulseAction = null
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        cancelPulse()
    }
}
