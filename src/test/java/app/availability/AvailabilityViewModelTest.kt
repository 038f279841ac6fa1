/*
 * Builds the real view model over a real CatalogService whose SmApiService is a reflective proxy,
 * so each test controls the API only through the shared failure field and reads back what was
 * requested from calls. The view model starts loading on construction, which is why viewModel()
 * must set up failure first and then idle the main looper before any state is read.
 */
package app.availability

import analytics.EventTracker
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import app.bridge3.NetworkStatusDelegate
import app.catalog.CatalogService
import app.tls.AvailabilityHolder
import it.rallenex.rallenex.data.model.AvailabilitiesData
import it.rallenex.rallenex.data.model.availabilities.AvailabilitySection
import it.rallenex.rallenex.data.model.availabilities.Day
import it.rallenex.rallenex.data.source.network.SmApiService
import it.rallenex.rallenex.data.source.network.response.ApiResponse
import it.rallenex.rallenex.data.source.network.response.Metadata
import it.rallenex.rallenex.feature.navigation.navgraph.navtypes.StoreArgs
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * A store's delivery availability sheet: the days of the route's store (for the route's funnel)
 * are loaded and offered with the store's name; when they cannot be loaded the sheet shows a text
 * instead of the calendar.
 */
@RunWith(RobolectricTestRunner::class)
class AvailabilityViewModelTest {

    /**
     * Each proxied call in order, as method name and arguments without the coroutine continuation,
     * so the first entry shows exactly what the API was asked.
     */
    private val calls = mutableListOf<Pair<String, List<Any?>>>()
    /**
     * When set before viewModel() runs, the stubbed API throws this instead of answering.
     */
    private var failure: Exception? = null

    /**
     * Every method of the proxied interface records itself and returns answer(); a suspend method
     * called this way gets that value at once without suspending.
     */
    private fun <T> proxy(type: Class<T>, answer: () -> Any? = { null }): T =
        type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, method, args ->
            calls += method.name to args.orEmpty().filterNot { it is kotlin.coroutines.Continuation<*> }
            answer()
        })

    /**
     * The one day the stub returns, compared later by equality with the calendar's days.
     */
    private val tomorrow = Day(emptyList(), "Wed", "16", "2026-12-16", listOf(AvailabilitySection(null, emptyList())))

    private fun viewModel(): AvailabilityViewModel {
        val api = proxy(SmApiService::class.java) {
            // A thrown failure reaches the view model through CatalogService, giving the
            // text-content case.
            failure?.let { throw it }
            ApiResponse(AvailabilitiesData("Corner Market", "Delivery slots", listOf(tomorrow), null, null), Metadata(null))
        }
        // Unconfined dispatchers run the network work inline; idling the main looper afterwards
        // lets the load that starts in construction finish before the test reads state.
        return AvailabilityViewModel(
            CatalogService(api),
            NetworkStatusDelegate(Dispatchers.Unconfined, Dispatchers.Unconfined),
            AvailabilityHolder(3),
            proxy(EventTracker::class.java),
            SavedStateHandle(mapOf("storeArgs" to StoreArgs.navType.adapter.toJson(StoreArgs("location-1", "store-1")), "funnel" to "store")),
        ).also { shadowOf(Looper.getMainLooper()).idle() }
    }

    @Test
    fun theStoresDaysAreOffered() {
        val sheet = viewModel()

        // Location and store ids come from the StoreArgs JSON, and the funnel comes from its own
        // saved-state key.
        assertEquals("getAvailability" to listOf("location-1", "store-1", "store"), calls.first())
        assertEquals("Corner Market", sheet.state.storeName.text)
        assertEquals(AvailabilityModalUIState.Content.AvailableContent, sheet.state.content)
        assertEquals(listOf(tomorrow), sheet.calendar.state.days)
    }

    @Test
    fun daysThatCannotBeLoadedLeaveAText() {
        failure = java.io.IOException("offline")

        val sheet = viewModel()

        assertTrue(sheet.state.content is AvailabilityModalUIState.Content.TextContent)
    }
}
