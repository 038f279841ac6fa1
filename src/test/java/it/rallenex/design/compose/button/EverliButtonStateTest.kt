/*
 * Sets an EverliButton with a counting click action as an activity's content. It then dispatches
 * synthetic touches at the button's centre, first while disabled and then while enabled. After
 * each step the main looper advances in 16 ms frames, so the enabled change, layout and click
 * handling have run before the count is checked.
 */
package it.rallenex.design.compose.button

import android.os.Looper
import android.view.MotionEvent
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.compose.ui.text.AnnotatedString
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The view screens' button (the address page's "Conferma", the forms' submit): while the view is
 * disabled a tap runs nothing; enabled again, a tap runs the action set on it.
 */
@RunWith(RobolectricTestRunner::class)
class EverliButtonStateTest {

    @Test
    fun aDisabledButtonIgnoresTapsAndRunsItsActionOnceEnabled() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        var taps = 0
        val button = EverliButton(activity, null).apply {
            text = AnnotatedString("Conferma")
            setOnClickAction { taps++ }
        }
        activity.setContentView(button, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        // Five 16 ms steps, about 80 ms of frames, per call.
        fun idle() = repeat(5) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16)) }
        fun tap() {
            val time = android.os.SystemClock.uptimeMillis()
            for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
                // Both events share one down time and carry an event time 50 ms later. The centre
                // comes from the laid-out size.
                button.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, action, button.width / 2f, button.height / 2f, 0))
                idle()
            }
        }

        button.isEnabled = false
        idle()
        tap()
        assertEquals(0, taps)

        button.isEnabled = true
        idle()
        tap()
        assertEquals(1, taps)
    }
}
