/*
 * ViewModel for the DorbeRix screen. It reads store arguments from saved state and starts loading
 * screen data as soon as it is created. Screen-state handling and event dispatch come from uiState
 * and eventHandler through delegation. getScreenData launches GetScreenDataContinuation in
 * viewModelScope, which hands refresh a loader that calls the repository.
 */
package dorberix

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.architecture.EventSource
import app.architecture.WidgetActionDelegate
import app.bridge3.CoroutineScopeHolder
import app.dynamictext.ArgsReader
import it.rallenex.rallenex.feature.navigation.navgraph.navtypes.StoreArgs
import kotlinx.coroutines.launch
import app.profile.ProfileServices
import app.screendata.ScreenDataDelegate
import app.screendata.ScreenDataViewModelDelegate

class DorbeRixViewModel(
    delegateScope: CoroutineScopeHolder,
    val shoppingListRepository: ProfileServices,
    val uiState: ScreenDataViewModelDelegate,
    private val eventHandler: WidgetActionDelegate,
    savedStateHandle: SavedStateHandle,
) : ViewModel(delegateScope as AutoCloseable),
    ScreenDataDelegate by uiState,
    EventSource by eventHandler {

    /**
     * Construction throws IllegalArgumentException when no store arguments can be read, because
     * requireNotNull rejects null.
     */
    private val storeArgs: StoreArgs = requireNotNull(ArgsReader.readStoreArgs(savedStateHandle))

    /**
     * A missing productId becomes an empty string and is still sent with the request.
     */
    private val productId = savedStateHandle.get<String>("productId") ?: ""

    /**
     * Fetches the screen data.
     */
    fun getScreenData(forceRefresh: Boolean = true) {
        // locationId and storeId fill the continuation's storeId and categoryId slots, and
        // productId fills listId.
        viewModelScope.launch(block = GetScreenDataContinuation(this, forceRefresh, storeArgs.locationId, storeArgs.storeId, productId, storeArgs.navArgs))
    }

    init {
        // This block comes after the property initializers, so storeArgs and productId are set
        // before the first load. Placed above them, it would read them before they are assigned.
        getScreenData()
    }

}
