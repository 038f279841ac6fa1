/*
 * Recovers one shopping list for the current store as soon as the view model is created. It
 * exposes the outcome through two LiveData streams: text messages, and cart results wrapped in
 * Event. Cart events, screen state and request execution are each forwarded to an injected
 * delegate by interface delegation. The two blocks started in init run as separate coroutines in
 * viewModelScope, so clearing the view model cancels both.
 */
package it.rallenex.rallenex.feature.profile.shoppinglists.recover

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import cart.CartEvents
import cart.CartState
import cartupdate.CartUpdater
import app.resource.Event
import javax.inject.Inject
import kotlinx.coroutines.launch
import location.LocationService
import navargs.storeArgsFrom
import recovershoppinglist.RecoverShoppingListBlock
import recovershoppinglist.RecoverShoppingListRequestBlock
import repository.ShoppingListsRepository
import repository.ShoppingListsRepositoryImpl
import result.CartResult
import screen.RequestDelegate
import screen.RequestExecutor
import screen.ScreenState
import screen.ScreenViewModel
import tracking.TrackingService

internal class RecoverShoppingListViewModel @Inject constructor(
    repository: ShoppingListsRepositoryImpl,
    private val cartUpdate: CartUpdater,
    private val locationService: LocationService,
    private val trackingService: TrackingService,
    delegate: CartState,
    navigator: ScreenState,
    mapper: RequestDelegate,
    savedState: SavedStateHandle,
) : ViewModel(),
    CartEvents by delegate,
    ScreenViewModel by navigator,
    RequestExecutor by mapper {

    private val repository: ShoppingListsRepository = repository
    private val storeArgs = savedState.storeArgsFrom
    /**
     * A missing "shoppingListId" argument yields an empty id instead of an exception.
     */
    private val shoppingListId = savedState.get<String>("shoppingListId") ?: ""
    private val delegate = delegate
    private val navigator = navigator
    private val mapper = mapper
    private val messageState = MutableLiveData<String>()
    val message = messageState
    private val resultState = MutableLiveData<Event<CartResult>>()
    val result = resultState

    init {
        viewModelScope.launch(
            block = RecoverShoppingListBlock(this@RecoverShoppingListViewModel)
        )
        // launch returns without suspending, so this request starts right after
        // RecoverShoppingListBlock and does not wait for it to finish.
        launchRecover(showLoader = true)
    }

    private fun launchRecover(showLoader: Boolean) {
        viewModelScope.launch(
            block = RecoverShoppingListRequestBlock(
                viewModel = this@RecoverShoppingListViewModel,
                locationId = storeArgs.locationId,
                storeId = storeArgs.storeId,
                shoppingListId = shoppingListId,
                showLoader = showLoader
            )
        )
    }
}
