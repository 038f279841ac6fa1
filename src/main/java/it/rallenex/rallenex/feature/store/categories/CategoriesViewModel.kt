/*
 * Loads store categories into a StoreItemsViewModel keyed on CategoriesState. The constructor
 * passes cart state, a null second argument, modal navigation, the navigation handler and the
 * header objects to the superclass. At construction it calls start() and then launches
 * loadCategories. withItems and withLoading produce new state copies for the base class to assign
 * to uiState.
 */
package it.rallenex.rallenex.feature.store.categories

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import cartstate.CartState
import catalog.CategoriesRepository
import categorystate.CategoriesState
import header.HeaderHeight
import header.HeaderState
import it.rallenex.rallenex.feature.navigation.navgraph.navtypes.StoreArgs
import items.StoreItemsViewModel
import kotlinx.coroutines.launch
import navargs.navArgs
import app.navigation2.NavigationHandler
import screen.ModalNavigator

internal class CategoriesViewModel(
    private val repository: CategoriesRepository,
    headerHeight: HeaderHeight,
    cartState: CartState,
    modalNavigator: ModalNavigator,
    navigationHandler: NavigationHandler,
    headerState: HeaderState,
    savedStateHandle: SavedStateHandle,
) : StoreItemsViewModel<CategoriesState>(
    cartState,
    null,
    modalNavigator,
    navigationHandler,
    headerHeight,
    headerState,
) {

    /**
     * Read once from the saved state when the instance is built.
     */
    private val storeArgs: StoreArgs = savedStateHandle.navArgs()

    /**
     * Compose state that is replaced as a whole, never changed in place.
     */
    override var uiState: CategoriesState by mutableStateOf(CategoriesState())

    init {
        // start() finishes before loadCategories is launched.
        start()
        viewModelScope.launch { loadCategories() }
    }

    /**
     * Copies the state and replaces only items.
     */
    override fun CategoriesState.withItems(items: ArrayList<Any>): CategoriesState = copy(items = items)

    /**
     * Copies the state and changes only isLoading.
     */
    override fun CategoriesState.withLoading(isLoading: Boolean): CategoriesState = copy(isLoading = isLoading)
}
