package shoppinglist

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.viewModelScope
import app.architecture.MutableStateViewModel
import app.architecture.ScreenEvent
import app.bridge3.NetworkStatusDelegate
import app.navigation2.AppNavigator
import app.profile.ProfileServices
import app.resource.Resource
import app.ui.composables.ScreenEventBus
import it.rallenex.rallenex.data.model.ShoppingList.ShoppingListStyle
import it.rallenex.rallenex.data.model.Tracking
import kotlinx.coroutines.launch
import it.rallenex.rallenex.data.source.network.response.ApiResponse
import shoppinglist.onDeleteConfirm as deleteConfirmed
import shoppinglist.onRenameConfirm as renameConfirmed

/**
 * One card of the customer's shopping lists: opens the list, asks before deleting it or opening
 * it in another store, renames it. The requests are in DeleteConfirmAction, RenameConfirmAction
 * and UpdateShoppingListAction; a successful one refreshes the screen's widgets.
 */
class ShoppingListViewModel(
    val profileServices: ProfileServices,
    val screenEventBus: ScreenEventBus,
    private val navigationHandler: AppNavigator,
    private val networkDelegate: NetworkStatusDelegate,
) : MutableStateViewModel<ShoppingListUIState>(networkDelegate = networkDelegate) {

    override var state by mutableStateOf(ShoppingListUIState())

    override fun ShoppingListUIState.withEvents(events: ArrayList<ScreenEvent>) = copy(events = events)

    override fun ShoppingListUIState.withLoading(loading: Boolean) = copy(loading = loading)

    /** The trackings the list updates returned. */
    val trackings = mutableListOf<Tracking>()

    fun currentState() = state

    /** Runs a list request with the screen's loader; the requests all answer an ApiResponse. */
    @Suppress("UNCHECKED_CAST")
    suspend fun executeRequest(
        showLoading: Boolean,
        block: suspend () -> Resource<Any?>,
    ): Resource<ApiResponse<*>> = networkDelegate.fetchData(showLoading, false, block) as Resource<ApiResponse<*>>

    /**
     * A tap on the card opens the list (its recover page); on a product's "add to a list" page
     * (dialog style) it adds the product to the list (UpdateShoppingListAction).
     */
    fun onShoppingListClick() {
        if (state.style == ShoppingListStyle.DIALOG && state.productId != null) {
            viewModelScope.launch { updateShoppingList(emptyMap()) }
            return
        }
        state.recoverLink?.let { navigationHandler.navigateWithArgs(it) }
    }

    /**
     * The card's button: a list of another store asks first whether to change store; otherwise
     * the button's link opens at once.
     */
    fun actionClicked() {
        val changeStore = state.changeStoreDialog
        if (changeStore != null) {
            sendEvent(ShoppingListEvent.ChangeStoreDialog(changeStore))
        } else {
            onChangeStoreConfirm()
        }
    }

    /** Confirmed (or nothing to confirm): the button's link opens. */
    fun onChangeStoreConfirm() {
        state.actionButton?.link?.let { navigationHandler.navigateWithArgs(it) }
    }

    fun showDeleteDialog() {
        state.deleteListDialog?.let { sendEvent(ShoppingListEvent.DeleteDialog(it)) }
    }

    fun showRenameDialog() {
        state.renameListDialog?.let { sendEvent(ShoppingListEvent.RenameDialog(it)) }
    }

    fun onDeleteConfirm() {
        viewModelScope.launch { deleteConfirmed() }
    }

    fun onRenameConfirm(newName: String) {
        viewModelScope.launch { renameConfirmed(newName) }
    }
}
