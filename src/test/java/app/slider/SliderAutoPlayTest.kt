package app.slider

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import it.rallenex.rallenex.data.model.Divider
import it.rallenex.rallenex.data.model.Slider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The slider plays itself as the server asks: change_slide_delay, scroll_speed and reset_time. */
@RunWith(RobolectricTestRunner::class)
class SliderAutoPlayTest {

    private val slides = listOf("a", "b", "c").map { Divider(it, "divider", Divider.Style.REGULAR, null, null) }

    private val slider = Slider(
        widgetId = "s1", widgetType = "slider", slides = slides, title = null, infoBadge = null,
        badge = null, changeSlideDelay = 0.2, buttons = null, subtitle = null, backgroundColor = null,
        scrollSpeed = 100, resetTime = 1000,
    )

    /** Draws the slider and returns the ids of the slides it reports shown, in order. */
    private fun show(visible: LiveData<Boolean>): MutableList<String?> {
        val shown = mutableListOf<String?>()
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent {
            SliderWidget(slider, visible) { if (it is SlideSelected) shown += it.slide?.widgetId }
        }
        runFor(30_000) { shown.isNotEmpty() }
        return shown
    }

    /** Lets real time pass (the effects' delays run on it) while the main looper draws the frames. */
    private fun runFor(millis: Long, until: () -> Boolean = { false }) {
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end && !until()) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
        }
    }

    // One test only: Compose's main dispatcher outlives the Robolectric environment of a test, so a
    // second test drawing Compose in the same JVM gets no frames.
    @Test
    fun aShownSliderMovesOnToTheLastThenBackToTheFirstAfterTheResetTime() {
        val visible = MutableLiveData(false)
        val shown = show(visible)

        // Hidden, it stays on the first slide.
        runFor(1000)
        assertEquals(listOf("a"), shown)

        visible.value = true
        runFor(10_000) { shown.size == 3 }
        assertEquals(listOf("a", "b", "c"), shown)
        // The last slide stays until the reset time (1 s) has passed, then the pager goes back
        // (through the middle slide) to the first.
        val lastReached = System.currentTimeMillis()
        runFor(10_000) { shown.last() == "a" }
        assertEquals(listOf("a", "b", "c", "b", "a"), shown)
        assertTrue(System.currentTimeMillis() - lastReached >= 800)
    }
}
