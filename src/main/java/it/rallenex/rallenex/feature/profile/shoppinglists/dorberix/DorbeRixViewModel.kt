/*
 * Runs a DorbeRixBlock for one product and the store from the saved navigation arguments as soon
 * as the view model is created. Cart events are forwarded to the injected CartState by interface
 * delegation. The block runs in viewModelScope, so it is cancelled when the view model is cleared.
 */
package it.rallenex.rallenex.feature.profile.shoppinglists.dorberix

import dorberix.DorbeRixBlock
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import cart.CartEvents
import cart.CartState
import javax.inject.Inject
import kotlinx.coroutines.launch
import navargs.storeArgsFrom
import repository.ShoppingListsRepository
import repository.ShoppingListsRepositoryImpl

internal class DorbeRixViewModel @Inject constructor(
    repository: ShoppingListsRepositoryImpl,
    delegate: CartState,
    savedState: SavedStateHandle,
) : ViewModel(),
    CartEvents by delegate {

    private val repository: ShoppingListsRepository = repository
    private val storeArgs = savedState.storeArgsFrom
    /**
     * A missing "productId" argument does not throw, and the block then receives an empty id.
     */
    private val productId = savedState.get<String>("productId") ?: ""
    private val delegate = delegate

    init {
        launchAdd(showLoader = true)
    }

    private fun launchAdd(showLoader: Boolean) {
        // Unlike the shopping-list load, this block also gets the product id and the stored
        // navigation arguments.
        viewModelScope.launch(
            block = DorbeRixBlock(
                viewModel = this@DorbeRixViewModel,
                locationId = storeArgs.locationId,
                storeId = storeArgs.storeId,
                showLoader = showLoader,
                productId = productId,
                navigationArgs = storeArgs.navigationArgs
            )
        )
    }
}
