/*
 * Builds PickingCompletedViewModel with three collaborators: a reflective SmApiService that logs
 * each call and either throws the test's failure or returns one fixed page, a recording
 * AppNavigator, and saved arguments holding an order id and a pick-up token as JSON. Building the
 * view model starts the load, and the idle in viewModel() completes it, so each test inspects the
 * log and state right after that call. The success test checks the request arguments and that the
 * title, subtitle and button feed components, footer and button; the failure test expects no
 * button and a back navigation last.
 */
package it.rallenex.rallenex.feature.velralix.pickingcompleted

import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import app.bridge3.NetworkStatusDelegate
import app.checkout.CheckoutNetworkSource
import app.feature.pickingcompleted.PickingCompletedViewModel
import app.fixtures.ComponentFixtures
import app.navigation2.AppNavigator
import it.rallenex.rallenex.data.model.DynamicStringComponent
import it.rallenex.rallenex.data.source.network.SmApiService
import it.rallenex.rallenex.data.source.network.response.ApiResponse
import it.rallenex.rallenex.data.source.network.response.ClickCollectPickingConfirmedResponse
import it.rallenex.rallenex.data.source.network.response.Metadata
import java.io.IOException
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The click-and-collect "picking completed" page (the screen PickingCompletedFragment shows): the
 * completed pick-up of the order and token is loaded, with its title, footer and button; a page that
 * cannot be loaded closes the screen.
 */
@RunWith(RobolectricTestRunner::class)
class PickingCompletedTest {

    /**
     * Both proxies append here in call order, so API and navigator calls interleave in one log.
     */
    private val calls = mutableListOf<Pair<String, List<Any?>>>()
    /**
     * Set before viewModel() to make every API call throw it.
     */
    private var failure: Exception? = null

    private val page = ClickCollectPickingConfirmedResponse(
        title = listOf(DynamicStringComponent(value = "Enjoy your groceries")),
        subtitle = listOf(DynamicStringComponent(value = "Order 1 picked up")),
        button = ComponentFixtures.primaryButton,
    )

    private fun <T> proxy(type: Class<T>, answer: () -> Any? = { null }): T =
        type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, method, args ->
            calls += method.name to args.orEmpty().filterNot { it is kotlin.coroutines.Continuation<*> }
            answer()
        })

    private fun viewModel() = PickingCompletedViewModel(
        CheckoutNetworkSource(proxy(SmApiService::class.java) { failure?.let { throw it }; ApiResponse(page, Metadata(null)) }, 0),
        NetworkStatusDelegate(Dispatchers.Unconfined, Dispatchers.Main),
        proxy(AppNavigator::class.java),
        SavedStateHandle(mapOf("velraLixArgs" to """{"orderId":"order-1","pickUpToken":"token-9"}""")),
    ).also { shadowOf(Looper.getMainLooper()).idle() }

    @Test
    fun completedPickUpOfTheOrderIsShown() {
        val completed = viewModel()

        assertEquals("getClickCollectPickingCompleted" to listOf("order-1", "token-9"), calls.first())
        assertEquals(page.title, completed.components.value)
        assertEquals(page.subtitle, completed.footer.value)
        assertEquals(page.button, completed.button.value)
    }

    @Test
    fun aPageThatCannotBeLoadedClosesTheScreen() {
        failure = IOException("offline")

        val completed = viewModel()

        assertNull(completed.button.value)
        // last(): the back navigation must come after the failed load.
        assertEquals("popBackStack", calls.last().first)
    }
}
