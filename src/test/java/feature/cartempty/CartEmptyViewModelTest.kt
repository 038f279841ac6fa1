/*
 * Builds a CartEmptyViewModel over a real CartViewModel and CartRepository; the DAO, API,
 * navigator and tracker are reflective proxies. It then calls retrieveCartClicked and checks what
 * reaches the shared ScreenEventBus, the tracker and the NetworkStatusDelegate. Every proxied call
 * is appended to calls, so the assertions read a call log. Each proxy's answer lambda can look at
 * calls.last() to see which method it is answering. ScreenEventBus is a shared object, so each
 * test drains it first. The assertions run right after the call and rely on the Unconfined
 * dispatchers.
 */
package feature.cartempty

import analytics.EventTracker
import app.bridge3.NetworkStatusDelegate
import app.cart.CartDatabaseRepository
import app.cart.CartNetworkRepository
import app.cart.CartRepository
import app.dao.BulkDao
import app.navigation2.AppNavigator
import app.ui.composables.ScreenEventBus
import app.ui.composables.UiEvents
import cart.CartUpdateHandler
import cart.CartViewModel
import it.rallenex.rallenex.data.model.ScreenData
import it.rallenex.rallenex.data.model.Tracking
import it.rallenex.rallenex.data.source.network.SmApiService
import it.rallenex.rallenex.data.source.network.response.ApiResponse
import it.rallenex.rallenex.data.source.network.response.CartResponse
import it.rallenex.rallenex.data.source.network.response.Metadata
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.threeten.bp.Clock

/**
 * The empty cart's "retrieve last cart" button: the last cart of the customer is fetched, its
 * screen is handed to the cart screen and its trackings are logged; a failed fetch hands over
 * nothing, logs nothing and reports the error.
 */
@RunWith(RobolectricTestRunner::class)
class CartEmptyViewModelTest {

    /**
     * The log is shared by all proxies of one test instance and holds each method name with its
     * arguments, in call order. JUnit 4 builds a new instance per test, so the log starts empty in
     * each test.
     */
    private val calls = mutableListOf<Pair<String, List<Any?>>>()

    /**
     * Answers every method of the interface with answer(). The Continuation that a suspend method
     * receives is left out of the logged arguments, so assertions can compare plain lists.
     */
    private fun <T> proxy(type: Class<T>, answer: () -> Any?): T =
        type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, method, args ->
            calls += method.name to args.orEmpty().filterNot { it is kotlin.coroutines.Continuation<*> }
            answer()
        })

    /**
     * Kept as a field so the failure test can read the exception it records.
     */
    private val status = NetworkStatusDelegate(Dispatchers.Unconfined, Dispatchers.Unconfined)

    private fun viewModel(api: () -> Any?): CartEmptyViewModel {
        // The DAO proxy returns an empty list for getAllStorages and insertStorage and null for
        // anything else. It can read the method from calls.last() because the proxy logs a call
        // before answering it.
        val repository = CartRepository(
            CartDatabaseRepository(proxy(BulkDao::class.java) { if (calls.last().first in setOf("getAllStorages", "insertStorage")) emptyList<Any>() else null }, Clock.systemUTC()),
            CartNetworkRepository(proxy(SmApiService::class.java, api)),
        )
        return CartEmptyViewModel(
            proxy(AppNavigator::class.java) { null },
            CartViewModel(repository, CartUpdateHandler(), UiEvents),
            proxy(EventTracker::class.java) { null },
            ScreenEventBus,
            status,
        )
    }

    private fun drain() {
        // tryReceive never suspends, so the loop just empties whatever earlier tests left on the
        // shared bus.
        while (ScreenEventBus.events.tryReceive().isSuccess) Unit
    }

    @Test
    fun retrievedCartIsHandedToTheScreenAndItsTrackingsLogged() {
        drain()
        val first = Tracking("cart_retrieved", null)
        val second = Tracking("screen_view", null)
        // Two trackings, so the test can check that each is logged in its own call and in the
        // screen's order.
        val screen = ScreenData(emptyList(), null, null, null, null, null, listOf(first, second))

        // The retrieved cart's summary follows (it fills the local cart and the tab's badge).
        val summary = CartResponse(emptyMap(), null, null, null, null, null, null, null, null)
        // The API proxy answers getCartSummary with the empty summary. Any other call,
        // retrieveLastCart included, gets the screen.
        viewModel { ApiResponse(if (calls.last().first == "getCartSummary") summary else screen, Metadata(null)) }.retrieveCartClicked("customer-1", "shop-2")

        // take(2) keeps the customer and shop ids and ignores any further argument.
        assertEquals(listOf("customer-1", "shop-2"), calls.single { it.first == "retrieveLastCart" }.second.take(2))
        assertEquals(ScreenEventBus.ScreenEvent.ScreenDataUpdated(screen), ScreenEventBus.events.tryReceive().getOrNull())
        // Each logTracking call carries a single tracking: first, then second.
        assertEquals(listOf(listOf<Any?>(first), listOf<Any?>(second)), calls.filter { it.first == "logTracking" }.map { it.second })
    }

    @Test
    fun failedRetrievalHandsOverNothingAndReportsTheError() {
        drain()

        // The thrown message is what the status delegate is expected to report as the error.
        viewModel { throw IllegalStateException("No previous cart") }.retrieveCartClicked("customer-1", "shop-2")

        assertTrue(ScreenEventBus.events.tryReceive().getOrNull() == null)
        assertTrue(calls.none { it.first == "logTracking" })
        assertNotNull(status.exceptionFlow.value)
        assertEquals("No previous cart", status.exceptionFlow.value?.error)
    }
}
