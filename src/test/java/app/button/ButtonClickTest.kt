/*
 * Builds a ButtonActionsViewModelDelegate whose navigator and tracker are reflective proxies that
 * append to done; the checkout repository sits on proxied API and DAO backends, and Unconfined
 * runs the delegate's coroutines inline. Each test sets card and then calls handleClick, and done
 * then holds, in call order, what the tap produced.
 */
package app.button

import analytics.EventTracker
import app.cart.CartDatabaseRepository
import app.checkout.CheckoutNetworkSource
import app.dao.BulkDao
import app.navigation2.AppNavigator
import app.navigation2.AppRoute
import app.privacy.gpp.GppStringHandler
import app.ui.composables.ScreenEventBus
import app.ui.composables.UiEvents
import it.rallenex.rallenex.data.checkout.CheckoutMediatorRepository
import it.rallenex.rallenex.data.model.Button
import it.rallenex.rallenex.data.model.DynamicStringComponent
import it.rallenex.rallenex.data.model.Tracking
import it.rallenex.rallenex.data.source.network.SmApiService
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.threeten.bp.Clock

/**
 * A widget button's tap (ProductButton's default click): its trackings go out and its link opens;
 * a button without a link runs its action instead (logout opens the logout sheet).
 */
class ButtonClickTest {

    /** What the tap did, in order: impressions sent, links opened, routes opened. */
    private val done = mutableListOf<String>()

    /**
     * Every call goes to answer with the method name and arguments, and its return value is the
     * call's result; by default that is null.
     */
    private fun <T> proxy(type: Class<T>, answer: (String, Array<out Any?>) -> Any? = { _, _ -> null }): T =
        type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, method, args ->
            answer(method.name, args.orEmpty())
        })

    /**
     * navigateWithArgs is recorded with its first argument, navigateToRoute with its route's
     * pattern; other navigator calls leave no trace.
     */
    private val delegate = ButtonActionsViewModelDelegate(
        proxy(AppNavigator::class.java) { name, args ->
            when (name) {
                "navigateWithArgs" -> done += "open ${args[0]}"
                "navigateToRoute" -> done += "route ${(args[0] as AppRoute).pattern}"
            }
            null
        },
        proxy(EventTracker::class.java) { name, args ->
            if (name == "logProductImpressions") done += "impressions " + (args[0] as Collection<*>).joinToString { (it as Tracking).eventName }
            // Names are joined with joinToString's default ", ", so two trackings would read
            // "impressions a, b".
            null
        },
        UiEvents,
        CheckoutMediatorRepository(
            CheckoutNetworkSource(proxy(SmApiService::class.java), 0),
            CartDatabaseRepository(proxy(BulkDao::class.java), Clock.systemUTC()),
        ),
        GppStringHandler(null),
        ScreenEventBus,
        Dispatchers.Unconfined,
    )

    /**
     * Only link, action and tracking vary; the style is the enum's first constant.
     */
    private fun button(link: String?, action: Button.ButtonAction?, tracking: List<Tracking>?) = Button(
        widgetId = "b", widgetType = "button", style = Button.ButtonStyle.values().first(),
        button = listOf(DynamicStringComponent("Go", null, null, null, null, null, null)),
        link = link, modal = null, modalWithContent = null, action = action, icon = null, iconRight = null,
        tracking = tracking, resourceType = null, resource = null, anchor = null,
        primaryColor = null, secondaryColor = null,
    )

    @Test
    fun aButtonWithALinkSendsItsTrackingsAndOpensTheLink() {
        // The spaces around the link are gone in the expected "open /offers/weekly", and the
        // impressions come before the link.
        delegate.card = button(" /offers/weekly ", null, listOf(Tracking("button_tap", null)))

        delegate.handleClick(null)

        assertEquals(listOf("impressions button_tap", "open /offers/weekly"), done)
    }

    @Test
    fun aLogoutButtonWithoutALinkOpensTheLogoutSheet() {
        delegate.card = button(null, Button.ButtonAction.LOGOUT, null)

        delegate.handleClick(null)

        // Exactly one event: there are no trackings to send and no link to open.
        assertEquals(1, done.size)
        // Only the pattern's start is checked; the part after "logout?" is left open.
        assertTrue(done.single(), done.single().startsWith("route logout?"))
    }
}
