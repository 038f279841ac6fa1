/*
 * Drives the store screen from its navigation arguments. At construction it reads StoreArgs,
 * copies the cart count from InitDataViewModel into storeState, and launches initStore with the
 * location and store ids. Cart state and cart navigation are forwarded to storeState and
 * navigationDelegate. buildQueryParams turns the same arguments into a string map.
 */
package it.rallenex.rallenex.feature.store

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import cart.CartViewModel
import cartstate.CartState
import cartstate.CartStateHolder
import app.initdata.InitDataViewModel
import it.rallenex.rallenex.feature.navigation.navgraph.navtypes.StoreArgs
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import navargs.navArgs
import app.navigation2.NavigationHandler
import repository.StoreRepository
import screen.CartNavigation
import screen.ModalNavigator
import skeleton.SkeletonType

internal class StoreViewModel(
    private val storeRepository: StoreRepository,
    private val cartViewModel: CartViewModel,
    private val storeState: CartState,
    private val navigationDelegate: ModalNavigator,
    savedStateHandle: SavedStateHandle,
    private val navigationHandler: NavigationHandler,
    initDataViewModel: InitDataViewModel,
    private val coroutineScope: CoroutineDispatcher,
) : ViewModel(),
    CartStateHolder by storeState,
    CartNavigation by navigationDelegate {

    /**
     * Read once at construction, so the arguments stay fixed for this instance.
     */
    private val storeArgs: StoreArgs = savedStateHandle.navArgs()

    /** Skeleton the screen currently shows. */
    var skeleton: SkeletonType = SkeletonType.MAIN_SKELETON

    init {
        // Initialize cart count from Init's response.
        initDataViewModel.cartCount?.let { storeState.cartCount = it }
        // Starts after the cart-count copy above, so initStore runs after any count from
        // InitDataViewModel is already in storeState.
        viewModelScope.launch { initStore(storeArgs.locationId, storeArgs.storeId) }
    }

    /**
     * Returns three entries taken straight from storeArgs, keyed "link", "locationId" and
     * "storeId", with no filtering or encoding.
     */
    fun buildQueryParams(): Map<String, String> = mapOf(
        "link" to storeArgs.link,
        "locationId" to storeArgs.locationId,
        "storeId" to storeArgs.storeId,
    )
}
