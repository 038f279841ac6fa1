/*
 * Starts a shopping-list load for the store given by the saved navigation arguments as soon as the
 * view model is created. Cart events are forwarded to the injected CartState by interface
 * delegation. The load runs in viewModelScope, so it is cancelled when the view model is cleared.
 */
package it.rallenex.rallenex.feature.profile.shoppinglists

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
import shoppinglists.LoadShoppingListsBlock

internal class ShoppingListsViewModel @Inject constructor(
    repository: ShoppingListsRepositoryImpl,
    delegate: CartState,
    savedState: SavedStateHandle,
) : ViewModel(),
    CartEvents by delegate {

    /**
     * Held under the interface type, so the rest of the class sees only ShoppingListsRepository
     * even though the concrete implementation is injected.
     */
    private val repository: ShoppingListsRepository = repository
    private val storeArgs = savedState.storeArgsFrom
    private val delegate = delegate

    init {
        launchLoad(showLoader = true)
    }

    /**
     * showLoader is passed through unchanged, and init passes true so the first load shows a
     * loader.
     */
    private fun launchLoad(showLoader: Boolean) {
        viewModelScope.launch(
            block = LoadShoppingListsBlock(
                viewModel = this@ShoppingListsViewModel,
                locationId = storeArgs.locationId,
                storeId = storeArgs.storeId,
                showLoader = showLoader
            )
        )
    }
}
