/*
 * Checks ShoppingListItemViewModel by building it over java.lang.reflect.Proxy fakes of its
 * interfaces and recording every call they receive. Each call is logged by method name and
 * arguments, with the Continuation that a suspend function receives dropped, so the list holds
 * only the real arguments. SmApiService returns the answer each test supplies and every other
 * proxy returns null. viewModel() fills the UI state with ids and dialog texts and then empties
 * the log, so a test sees only the calls its own actions cause. NetworkStatusDelegate gets
 * Unconfined dispatchers and the tests assert right after each action, with no waiting.
 */
package app.shoppinglistitem

import analytics.EventTracker
import androidx.compose.runtime.mutableStateOf
import app.bridge3.NetworkStatusDelegate
import app.navigation2.AppNavigator
import app.profile.ProfileServices
import app.ui.composables.ScreenEventBus
import it.rallenex.rallenex.data.source.network.SmApiService
import it.rallenex.rallenex.data.source.network.UserApiService
import it.rallenex.rallenex.data.source.network.request.UpdateShoppingListItemRequest
import it.rallenex.rallenex.data.source.network.response.ApiResponse
import it.rallenex.rallenex.data.source.network.response.Metadata
import it.rallenex.rallenex.data.source.network.response.TrackingResponse
import java.lang.reflect.Proxy
import kotlin.coroutines.Continuation
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A product row of a saved shopping list: "do not add" and deleting it from the list. */
@RunWith(RobolectricTestRunner::class)
class ShoppingListItemViewModelTest {

    /**
     * One log shared by all proxies, in call order.
     */
    private val calls = mutableListOf<Pair<String, List<Any?>>>()

    private fun <T> proxy(type: Class<T>, answer: () -> Any?): T =
        type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, method, args ->
            calls += method.name to args.orEmpty().filterNot { it is Continuation<*> }
            // Whatever method is called, the same answer is returned.
            answer()
        })

    private fun viewModel(answer: () -> Any?) = ShoppingListItemViewModel(
        NetworkStatusDelegate(Dispatchers.Unconfined, Dispatchers.Unconfined),
        proxy(EventTracker::class.java) { null },
        proxy(AppNavigator::class.java) { null },
        ScreenEventBus,
        ProfileServices(proxy(SmApiService::class.java, answer), proxy(UserApiService::class.java) { null }),
    ).apply {
        // Each id is distinct, so its place in the recorded arguments shows which id went where.
        uiState = ShoppingListItemUIState(
            locationId = "loc-1", storeId = "store-2", shoppingListId = "list-3", itemId = "prod-4",
            deleteConfirmationDialog = DeleteConfirmationDialog("Delete", "Remove it from the list?", "No", "Yes"),
        )
        // Drops any calls made while the view model was being built.
        calls.clear()
    }

    @Test
    fun tickingDoNotAddKeepsTheProductOutOfTheCart() {
        viewModel { ApiResponse("ok", Metadata(null)) }.onSelectedChanged(true)

        // single() also asserts that exactly one call was made.
        val (name, args) = calls.single()
        assertEquals("updateShoppingListItemQuantity", name)
        // Location, store and list ids come first, then the request body.
        assertEquals(listOf("loc-1", "store-2", "list-3"), args.take(3))
        val request = args[3] as UpdateShoppingListItemRequest
        assertEquals("prod-4", request.productId)
        assertEquals(true, request.doNotAdd)
    }

    @Test
    fun deletingAsksFirstThenRemovesTheProductFromTheList() {
        val vm = viewModel { ApiResponse(TrackingResponse(null, null), Metadata(null)) }
        val dialog = mutableStateOf<DeleteConfirmationDialog?>(null)

        // Only fills the dialog state; no API call is made yet.
        vm.onDeletePermanently(dialog)
        assertEquals("Remove it from the list?", dialog.value!!.message)
        assertTrue(calls.isEmpty())

        vm.onConfirmDeletePermanently(dialog)
        // Confirming closes the dialog by setting it back to null.
        assertNull(dialog.value)
        val (name, args) = calls.single()
        assertEquals("updateShoppingList", name)
        // The product id is the third argument, and the list id travels in a map with an empty
        // slug.
        assertEquals(listOf("loc-1", "store-2", "prod-4", mapOf("shopping_list_id" to "list-3", "slug" to "")), args)
    }
}
