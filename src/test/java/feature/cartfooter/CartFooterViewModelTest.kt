/*
 * Builds a CartFooterViewModel holding a given CartFooter over a real CartViewModel and
 * CartRepository; the DAO, API, tracker and navigator are reflective proxies logging into calls.
 * It then calls proceedClicked and checks the outcome. Outcomes are read from the two shared buses
 * (ScreenEventBus for scrolling, UiEvents for messages) and from the call log. Both buses are
 * drained at the start of each test. The api lambda decides per test what the network answers.
 * error("no call expected") makes any API call throw.
 */
package feature.cartfooter

import analytics.EventTracker
import app.cart.CartDatabaseRepository
import app.cart.CartNetworkRepository
import app.cart.CartRepository
import app.dao.BulkDao
import app.navigation2.AppNavigator
import app.ui.composables.ScreenEventBus
import app.ui.composables.UiEvents
import cart.CartUpdateHandler
import cart.CartViewModel
import it.rallenex.rallenex.data.model.CartFooter
import it.rallenex.rallenex.data.model.Tracking
import it.rallenex.rallenex.data.source.network.SmApiService
import it.rallenex.rallenex.data.source.network.response.ApiResponse
import it.rallenex.rallenex.data.source.network.response.Metadata
import it.rallenex.rallenex.data.source.network.response.NextLinkResponse
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.threeten.bp.Clock

/**
 * The cart footer's proceed button: with a widget to go to it only scrolls there (with its message
 * and impressions); otherwise an enabled footer authorizes the cart and follows the server's next
 * link, a failure shows the error, and a disabled footer does nothing.
 */
@RunWith(RobolectricTestRunner::class)
class CartFooterViewModelTest {

    /**
     * Method name and arguments of each proxied call, in order, for this test instance only.
     */
    private val calls = mutableListOf<Pair<String, List<Any?>>>()

    /**
     * The Continuation of suspend methods is dropped from the logged arguments, so they compare as
     * plain lists.
     */
    private fun <T> proxy(type: Class<T>, answer: () -> Any?): T =
        type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, method, args ->
            calls += method.name to args.orEmpty().filterNot { it is kotlin.coroutines.Continuation<*> }
            answer()
        })

    /**
     * cartFooter is assigned through apply right after construction, so it is set before any test
     * calls proceedClicked.
     */
    private fun viewModel(footer: CartFooter, api: () -> Any?): CartFooterViewModel {
        val repository = CartRepository(
            CartDatabaseRepository(proxy(BulkDao::class.java) { null }, Clock.systemUTC()),
            CartNetworkRepository(proxy(SmApiService::class.java, api)),
        )
        return CartFooterViewModel(
            proxy(EventTracker::class.java) { null },
            proxy(AppNavigator::class.java) { null },
            UiEvents,
            ScreenEventBus,
            CartViewModel(repository, CartUpdateHandler(), UiEvents),
            Dispatchers.Unconfined,
        ).apply { cartFooter = footer }
    }

    /**
     * The defaults give an enabled footer with no widget to go to, the case that authorizes the
     * cart. The proceed message and the impression tracking matter only in the scroll case.
     */
    private fun footer(goToWidget: String? = null, enabled: Boolean = true) = CartFooter(
        widgetId = "footer", widgetType = "cart_footer", locationId = "loc-1", storeId = "store-2",
        label = emptyList(), amount = emptyList(), goToWidget = goToWidget, buttonProceed = emptyList(),
        buttonProceedMessage = "Pick a slot first", enabled = enabled,
        tracking = listOf(Tracking("impression", null)), isCrossSelling = true,
    )

    private fun drain() {
        while (ScreenEventBus.events.tryReceive().isSuccess) Unit
        // Both shared channels are emptied because tests assert on the next event each one yields.
        while (UiEvents.eventChannel.tryReceive().isSuccess) Unit
    }

    /**
     * Method names only, in call order, for membership checks.
     */
    private fun names() = calls.map { it.first }

    @Test
    fun proceedWithAWidgetToGoToScrollsThereWithoutAuthorizingTheCart() {
        drain()
        // The footer names a widget, so the view model is expected to scroll and never reach the
        // API.
        viewModel(footer(goToWidget = "slots")) { error("no call expected") }.proceedClicked()

        assertEquals(
            ScreenEventBus.ScreenEvent.ScrollToWidget("slots", -1, false),
            ScreenEventBus.events.tryReceive().getOrNull(),
        )
        assertEquals(UiEvents.UiEvent.Message("Pick a slot first"), UiEvents.eventChannel.tryReceive().getOrNull())
        // The footer's tracking is logged as product impressions when it scrolls.
        assertTrue("logProductImpressions" in names())
        assertTrue("authorizeCart" !in names())
    }

    @Test
    fun proceedAuthorizesTheCartAndFollowsTheNextLink() {
        drain()
        viewModel(footer()) { ApiResponse(NextLinkResponse("checkout/loc-1/store-2", null), Metadata(null)) }.proceedClicked()

        // The logged authorizeCart arguments are the footer's location and store ids, followed by
        // true.
        assertEquals(listOf("loc-1", "store-2", true), calls.single { it.first == "authorizeCart" }.second)
        // The next link's path from the response is passed as the first argument of
        // navigateWithArgs.
        assertEquals("checkout/loc-1/store-2", calls.single { it.first == "navigateWithArgs" }.second.first())
    }

    @Test
    fun failedAuthorizationShowsTheErrorAndStays() {
        drain()
        // The exception's message is what the UI message is expected to show.
        viewModel(footer()) { throw IllegalStateException("Cart expired") }.proceedClicked()

        assertEquals(UiEvents.UiEvent.Message("Cart expired"), UiEvents.eventChannel.tryReceive().getOrNull())
        assertTrue("navigateWithArgs" !in names())
    }

    @Test
    fun disabledFooterDoesNothing() {
        drain()
        // The footer is disabled, so no authorization is made and nothing is posted to UiEvents.
        viewModel(footer(enabled = false)) { error("no call expected") }.proceedClicked()

        assertTrue("authorizeCart" !in names())
        assertTrue(UiEvents.eventChannel.tryReceive().getOrNull() == null)
    }
}
