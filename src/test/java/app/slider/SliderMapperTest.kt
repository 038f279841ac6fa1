/*
 * Checks Slider.toUiState and the header click built from the slider's buttons. button() builds a
 * text button carrying a shared tracking list and an optional link; slider() builds a two-part
 * title, a badge, a 2.5 s delay and the given buttons. Clicks go through sendClick into a list of
 * UiActions, so both which actions happen and their order are asserted.
 */
package app.slider

import app.architecture.OnLinkClick
import app.architecture.SendEvents
import app.architecture.UiAction
import app.ui.theme.Color2
import it.rallenex.rallenex.data.model.Button
import it.rallenex.rallenex.data.model.DynamicStringComponent
import it.rallenex.rallenex.data.model.Slider
import it.rallenex.rallenex.data.model.Tracking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The slider widget from the server: its header texts and action, dots, slide delay and background. */
@RunWith(RobolectricTestRunner::class)
class SliderMapperTest {

    /**
     * One list instance reused by every button, so the emitted SendEvents can be compared with it.
     */
    private val tracking = listOf(Tracking("slider_header_click", mapOf("slider" to "offers")))

    private fun button(link: String?) = Button(
        widgetId = "b1", widgetType = "button", style = Button.ButtonStyle.TEXT,
        button = listOf(DynamicStringComponent("See all")), link = link, modal = null,
        modalWithContent = null, action = null, icon = null, iconRight = null, tracking = tracking,
        resourceType = null, resource = null, anchor = null, primaryColor = null, secondaryColor = null,
    )

    /**
     * No slides; the title is split over two components that the state joins.
     */
    private fun slider(buttons: List<Button>?) = Slider(
        widgetId = "s1", widgetType = "slider", slides = emptyList(),
        title = listOf(DynamicStringComponent("Weekly "), DynamicStringComponent("offers")),
        infoBadge = null, badge = "New", changeSlideDelay = 2.5, buttons = buttons,
        subtitle = null, backgroundColor = null, scrollSpeed = 400, resetTime = 3000,
    )

    @Test
    fun sliderStateFromTheServersWidget() {
        val first = button("offers")
        // Two buttons, but only the first becomes the header's action.
        val state = slider(listOf(first, button("other"))).toUiState()

        // The components are joined with nothing in between: "Weekly " plus "offers".
        assertEquals("Weekly offers", state.title?.text)
        assertEquals("New", state.badge?.text)
        assertEquals(first, state.action)
        // Dots unless the server hides them, the delay from seconds to milliseconds, white when no background.
        assertTrue(state.showIndicators)
        // 2.5 s times 1000 gives 2500 ms.
        assertEquals(2500L, state.changeSlideDelay)
        assertEquals(Color2.WHITE, state.backgroundColor)
    }

    @Test
    fun headerTapSendsTheButtonsTrackingsThenOpensItsLink() {
        val actions = mutableListOf<UiAction>()

        // The trackings are sent before the link opens.
        slider(listOf(button("offers"))).toUiState().action.sendClick { actions += it }

        assertEquals(listOf(SendEvents(tracking), OnLinkClick("offers")), actions)
    }

    @Test
    fun headerWithoutLinkOpensNothing() {
        val actions = mutableListOf<UiAction>()

        button(null).sendClick { actions += it }
        // With no buttons the slider's action sends nothing, so the one SendEvents expected below
        // comes from the linkless button alone.
        slider(null).toUiState().action.sendClick { actions += it }

        assertEquals(listOf<UiAction>(SendEvents(tracking)), actions)
    }
}
