package feature.shoppinglists

import app.architecture.EventSource
import app.architecture.UiAction
import app.architecture.WidgetActionDelegate
import app.bridge3.CoroutineScopeHolder
import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.dynamictext.ArgsReader
import it.rallenex.rallenex.data.model.Header
import it.rallenex.rallenex.data.model.ModalLink
import it.rallenex.rallenex.data.model.ScreenData
import it.rallenex.rallenex.data.model.Widget
import it.rallenex.rallenex.data.source.network.response.ApiResponse
import it.rallenex.rallenex.feature.navigation.navgraph.navtypes.StoreArgs
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import app.model.Endpoint
import app.resource.Event
import app.resource.Resource
import app.screendata.ScreenDataDelegate
import app.screendata.ScreenDataViewModelDelegate
import app.profile.ProfileServices

/**
 * This class holds no screen state of its own. Screen data goes through screenStore, and action
 * registration goes through navigator: both interfaces are delegated to them.
 */
class ShoppingListsViewModel(
    delegateScope: CoroutineScopeHolder,
    val repository: ProfileServices,
    val screenStore: ScreenDataViewModelDelegate,
    val navigator: WidgetActionDelegate,
    savedStateHandle: SavedStateHandle,
) : ViewModel(delegateScope as AutoCloseable), ScreenDataDelegate by screenStore, EventSource by navigator {

    /**
     * This must stay above init. Kotlin runs initializers in declaration order, and getScreenData
     * reads storeArgs for its default ids.
     */
    val storeArgs: StoreArgs = requireNotNull(ArgsReader.readStoreArgs(savedStateHandle))

    init {
        // Every new instance fetches once at construction, with force = true and the ids from the
        // saved state.
        getScreenData()
    }

    fun getScreenData(
        locationId: String = this.storeArgs.locationId,
        storeId: String = this.storeArgs.storeId,
        force: Boolean = true,
    ) {
        // The fetch runs in viewModelScope, so it is cancelled when this ViewModel is cleared. The
        // fetcher block captures the locationId and storeId passed to this call.
        this.viewModelScope.launch {
            refresh(
                useProgress = force,
                silent = false,
                offset = 0,
                block = {
                    this@ShoppingListsViewModel.repository.getShoppingLists(locationId, storeId)
                }
            )
        }
    }

    /** A list action raised by the screen: posted to the action delegate, which resolves it. */
    fun onAction(action: UiAction) = register(action)

    /**
     * The screen's own refresh (pull to refresh, retry): fetches the lists again for the same
     * store, without the full-screen progress of the first load.
     */
    fun refresh() = getScreenData(force = false)
}
