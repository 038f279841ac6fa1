/*
 * Tests AddShoppingListViewModel.onSaveClicked with every service interface behind a reflection
 * proxy. All proxies record into one call log, and the SM API's answers come from a single lambda
 * per test. The checks cover the arguments of the save request and whether the global
 * ScreenEventBus received ItemChanged.
 */
package cart.ui

import analytics.EventTracker
import app.bridge3.NetworkStatusDelegate
import app.profile.ProfileServices
import app.ui.composables.ScreenEventBus
import it.rallenex.rallenex.data.source.network.SmApiService
import it.rallenex.rallenex.data.source.network.UserApiService
import it.rallenex.rallenex.data.source.network.response.ApiResponse
import it.rallenex.rallenex.data.source.network.response.Metadata
import it.rallenex.rallenex.data.source.network.response.TrackingResponse
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Saving the "add to shopping list" sheet: a new list named as typed is created with the store's
 * product, and the widgets on screen are told to refresh; a failed request refreshes nothing.
 */
@RunWith(RobolectricTestRunner::class)
class AddShoppingListViewModelTest {

    /**
     * Each proxied call as its method name plus its arguments, in call order, shared by every
     * proxy of this test instance.
     */
    private val calls = mutableListOf<Pair<String, List<Any?>>>()

    /**
     * dropLast(1) removes the trailing Continuation that a suspend method receives, leaving only
     * the call's own arguments.
     */
    private fun <T> proxy(type: Class<T>, answer: () -> Any?): T =
        type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, method, args ->
            calls += method.name to args.orEmpty().dropLast(1)
            answer()
        })

    private fun viewModel(answer: () -> Any?) = AddShoppingListViewModel(
        ScreenEventBus,
        ProfileServices(proxy(SmApiService::class.java, answer), proxy(UserApiService::class.java) { null }),
        proxy(EventTracker::class.java) { null },
        NetworkStatusDelegate(Dispatchers.Unconfined, Dispatchers.Unconfined),
    ).apply {
        // Seeds the ids that the save request must carry straight into the UI state.
        uiState.value = AddShoppingListUiState(locationId = "loc-1", storeId = "store-2", productId = "prod-3")
    }

    /**
     * ScreenEventBus is a global object, so events left by earlier tests are drained before a test
     * reads the bus.
     */
    private fun drainBus() {
        while (ScreenEventBus.events.tryReceive().isSuccess) Unit
    }

    @Test
    fun savingCreatesTheListForTheProductAndRefreshesTheWidgets() {
        drainBus()
        val vm = viewModel { ApiResponse(TrackingResponse(null, null), Metadata(null)) }

        vm.onSaveClicked("Weekend")

        val save = calls.single { it.first == "updateShoppingList" }
        // A new list is requested with an empty shopping_list_id and the typed name as its slug.
        assertEquals(listOf("loc-1", "store-2", "prod-3", mapOf("shopping_list_id" to "", "slug" to "Weekend")), save.second)
        assertTrue(ScreenEventBus.events.tryReceive().getOrNull() is ScreenEventBus.ScreenEvent.ItemChanged)
    }

    @Test
    fun failedSaveRefreshesNothing() {
        drainBus()
        // Every SM API call throws, so the save request fails.
        val vm = viewModel { throw IllegalStateException("offline") }

        vm.onSaveClicked("Weekend")

        val event = ScreenEventBus.events.tryReceive().getOrNull()
        assertTrue(event !is ScreenEventBus.ScreenEvent.ItemChanged)
    }
}
