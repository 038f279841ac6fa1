/*
 * Tests the shopping-list view model's delete and rename flows against reflection proxies of both
 * API services and the navigator. Every proxied call is recorded in calls. Each test can then
 * check two things: showing a dialog emits only its event and sends no request, and the
 * confirmation afterwards sends exactly one request, using the list id from the preset state.
 */
package shoppinglist

import app.bridge3.NetworkStatusDelegate
import app.navigation2.AppNavigator
import app.profile.ProfileServices
import app.search.EditAlertDialogData
import app.search.GenericAlertDialogData
import app.ui.composables.ScreenEventBus
import it.rallenex.rallenex.data.source.network.SmApiService
import it.rallenex.rallenex.data.source.network.UserApiService
import it.rallenex.rallenex.data.source.network.response.ApiResponse
import it.rallenex.rallenex.data.source.network.response.Metadata
import java.lang.reflect.Proxy
import kotlin.coroutines.Continuation
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A card of the customer's shopping lists: delete and rename, each after its dialog. */
@RunWith(RobolectricTestRunner::class)
class ShoppingListViewModelTest {

    /**
     * JUnit builds a new instance for each test method, so each test starts with an empty list
     * shared by all of that instance's proxies.
     */
    private val calls = mutableListOf<Pair<String, List<Any?>>>()

    /**
     * Continuation arguments are dropped so a suspend call records only its real arguments, e.g.
     * deleteShoppingList("list-7", continuation) is recorded as ["list-7"].
     */
    private fun <T> proxy(type: Class<T>, answer: () -> Any?): T =
        type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, method, args ->
            calls += method.name to args.orEmpty().filterNot { it is Continuation<*> }
            answer()
        })

    private val viewModel = ShoppingListViewModel(
        ProfileServices(proxy(SmApiService::class.java) { ApiResponse("ok", Metadata(null)) }, proxy(UserApiService::class.java) { null }),
        ScreenEventBus,
        proxy(AppNavigator::class.java) { null },
        NetworkStatusDelegate(Dispatchers.Unconfined, Dispatchers.Unconfined),
    ).apply {
        // The state is preset so the list id and both dialogs exist before any action; both tests
        // expect "list-7" as the first recorded argument.
        state = ShoppingListUIState(
            shoppingListId = "list-7",
            deleteListDialog = GenericAlertDialogData("Delete", "Delete the list?", "Yes", "No"),
            renameListDialog = EditAlertDialogData("Rename", "New name", "Name", "Save", "Cancel"),
        )
    }

    @Test
    fun deleteShowsItsDialogAndTheConfirmationDeletesTheList() {
        viewModel.showDeleteDialog()
        val event = viewModel.consumeEvent(viewModel.state.events)
        assertTrue(event is ShoppingListEvent.DeleteDialog)
        assertTrue(calls.isEmpty())

        viewModel.onDeleteConfirm()

        assertEquals("deleteShoppingList" to listOf("list-7"), calls.single())
    }

    @Test
    fun theNewNameIsSentAsTheListsSlug() {
        viewModel.showRenameDialog()
        assertTrue(viewModel.consumeEvent(viewModel.state.events) is ShoppingListEvent.RenameDialog)

        viewModel.onRenameConfirm("Weekend")

        assertEquals("renameShoppingList" to listOf("list-7", mapOf("slug" to "Weekend")), calls.single())
    }
}
