/*
 * Checks how HorizontalList.toUIState fills the header's action text, icon and clickability, and
 * how UiStateAction turns a header tap into UiActions. A TEXT button with a link gives text and a
 * clickable container. An ICON_ONLY button without a link gives only the icon. A list without
 * buttons gives none of the three.
 */
package app.horizontallist

import androidx.compose.runtime.mutableStateOf
import app.architecture.OnLinkClick
import app.architecture.SendEvents
import app.architecture.UiAction
import app.ui.compose.AppIcon
import it.rallenex.rallenex.data.model.Button
import it.rallenex.rallenex.data.model.DynamicIcon
import it.rallenex.rallenex.data.model.DynamicStringComponent
import it.rallenex.rallenex.data.model.HorizontalList
import it.rallenex.rallenex.data.model.Tracking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The horizontal list's header: its action from the first button, and what a tap on it does. */
@RunWith(RobolectricTestRunner::class)
class HorizontalListHeaderTest {

    /**
     * The tracking belongs to the list, not the button, so a tap is expected to send the list's
     * events.
     */
    private val tracking = listOf(Tracking("list_header_click", null))

    /**
     * Only style and link vary. The label "All offers" and the BRAND_PROMO icon are fixed, and the
     * assertions compare against them.
     */
    private fun button(style: Button.ButtonStyle, link: String?) = Button(
        widgetId = "b1", widgetType = "button", style = style,
        button = listOf(DynamicStringComponent("All offers")), link = link, modal = null,
        modalWithContent = null, action = null, icon = DynamicIcon(AppIcon.BRAND_PROMO, null),
        iconRight = null, tracking = null, resourceType = null, resource = null, anchor = null,
        primaryColor = null, secondaryColor = null,
    )

    /**
     * Builds a list with the given buttons, no items and the shared tracking.
     */
    private fun list(vararg buttons: Button) = HorizontalList(
        widgetId = "h1", widgetType = "horizontal_list",
        title = listOf(DynamicStringComponent("For you")), subtitle = null, image = null,
        imageColor = null, list = emptyList(), buttons = buttons.toList(), peldaRio = null,
        tracking = tracking, seeAll = null,
    )

    @Test
    fun headerTapSendsTheListsTrackingsThenOpensTheButtonsLink() {
        // A TEXT style puts the button's label in action and leaves actionIcon null.
        val state = list(button(Button.ButtonStyle.TEXT, "offers/all")).toUIState()
        assertEquals("All offers", state.action?.text)
        assertNull(state.actionIcon)
        assertTrue(state.isActionContainerClickable)

        val actions = mutableListOf<UiAction>()
        // The state is wrapped in a mutableStateOf holder, and every emitted action is appended to
        // actions, so invoke simulates a tap on the header.
        UiStateAction({ actions += it }, mutableStateOf(state), 0).invoke()

        // The order matters: the list's tracking events are sent before the link is opened.
        assertEquals(listOf(SendEvents(tracking), OnLinkClick("offers/all")), actions)
    }

    @Test
    fun iconOnlyButtonShowsItsIconAndNoLinkLeavesTheHeaderInert() {
        // The link is null, so the container is expected not to be clickable even though the icon
        // shows.
        val state = list(button(Button.ButtonStyle.ICON_ONLY, null)).toUIState()

        assertNull(state.action)
        assertEquals(AppIcon.BRAND_PROMO, state.actionIcon)
        assertFalse(state.isActionContainerClickable)
    }

    @Test
    fun anEmptyButtonsListLeavesTheHeaderWithoutAction() {
        // No buttons at all: toUIState must cope with the empty list and leave every action field
        // unset.
        val state = list().toUIState()

        assertNull(state.action)
        assertNull(state.actionIcon)
        assertFalse(state.isActionContainerClickable)
    }
}
