/*
 * View model for a screen listing store categories. It reads the location from the navigation
 * arguments and runs the base class setup, then posts null to the cart update. Next it launches a
 * coroutine that raises the loading flag, fetches the categories for that location and stores
 * them. The state lives in Compose mutable state, so each reassignment of state reaches the UI.
 */
package it.rallenex.rallenex.feature.store.list

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import base.BaseScreenViewModel
import cart.CartUpdate
import category.CategoryStore
import category.DefaultCategoryStore
import connectivity.ConnectivityMonitor
import kotlinx.coroutines.launch
import navargs.locationArgs
import app.navigation2.NavigationHandler
import request.ScreenTracker
import storelist.StoreListCategoryUiState
import user.UserEnvironment
import user.UserStorage

class StoreListCategoryViewModel(
    categoryStore: DefaultCategoryStore,
    storageViewModel: UserStorage,
    connectivityManager: ConnectivityMonitor,
    screenTracking: ScreenTracker,
    savedStateHandle: SavedStateHandle,
    navigationHandler: NavigationHandler,
    environmentHandler: UserEnvironment,
    cartUpdate: CartUpdate,
) : BaseScreenViewModel<StoreListCategoryUiState>(
    connectivityManager, null, screenTracking, navigationHandler, storageViewModel, environmentHandler,
) {

    val categoryStore: CategoryStore = categoryStore

    val cartUpdate: CartUpdate = cartUpdate

    override var state by mutableStateOf(StoreListCategoryUiState())

    /**
     * These two overrides let the base class set the loading flag and the loading-key list on the
     * state without knowing its concrete type.
     */
    override fun StoreListCategoryUiState.copyWithLoading(isLoading: Boolean): StoreListCategoryUiState =
        copy(isLoading = isLoading)
    override fun StoreListCategoryUiState.copyWithoutLoading(loadingKeys: ArrayList<Int>): StoreListCategoryUiState =
        copy(loadingKeys = loadingKeys)

    /**
     * This is declared before the init block, and Kotlin runs initializers in declaration order,
     * so the location is already set when the coroutine reads it.
     */
    val location = locationArgs(savedStateHandle)

    init {
        setUp()

        cartUpdate.post(null)

        viewModelScope.launch {
            state = state.copyWithLoading(true)
            val categoryList = categoryStore.getCategories(location)
            // The flag is cleared and the list stored in one copy, so the UI never sees the list
            // while still loading.
            state = state.copy(isLoading = false, categoryList = categoryList)
        }
    }

}
