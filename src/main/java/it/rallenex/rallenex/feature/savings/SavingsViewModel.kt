/*
 * Holds the state of the savings screen on top of the shared screen base class. On creation it
 * reads the store arguments from the saved navigation state and runs the base initialisation. It
 * then preselects a chip from those arguments and starts one savings load through the repository.
 * The two copy hooks give the base class a way to put loaded content and the loading flag into the
 * Compose-observed state.
 */
package it.rallenex.rallenex.feature.savings

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import base.ScreenViewModel
import cart.CartState
import common.HeaderController
import common.ScreenServices
import delegates.ModalNavigator
import it.rallenex.rallenex.feature.navigation.navgraph.navtypes.StoreArgs
import java.util.ArrayList
import kotlinx.coroutines.launch
import loading.loadData
import navargs.navArgs
import app.navigation2.NavigationHandler
import savingsdata.SavingsRepository
import savingsdata.SavingsRepositoryImpl
import savingsui.SavingsState

class SavingsViewModel(
    repository: SavingsRepositoryImpl,
    header: HeaderController,
    cart: CartState,
    modalNavigator: ModalNavigator,
    navigationHandler: NavigationHandler,
    screenServices: ScreenServices,
    savedStateHandle: SavedStateHandle
) : ScreenViewModel<SavingsState>(
    cart = cart,
    itemDelegate = null,
    modalNavigator = modalNavigator,
    navigationHandler = navigationHandler,
    header = header,
    screenServices = screenServices
) {

    /**
     * Exposed through the interface type, so callers here only see the repository contract.
     */
    val service: SavingsRepository = repository
    /**
     * Store arguments decoded from the saved navigation state; they key both the initial load and
     * the tracking map.
     */
    val nav: StoreArgs = savedStateHandle.navArgs()

    /**
     * Backed by Compose state, so every reassignment below replaces the whole immutable state
     * object and triggers recomposition.
     */
    override var state: SavingsState by mutableStateOf(SavingsState())

    init {
        initialize()
        // Preselect the chip passed in the navigation arguments.
        state = state.copy(
            selectedChip = when (nav.destination.args["chip"]?.toString()) {
                SavingsChip.ESSENTIALS.value -> {
                    SavingsChip.ESSENTIALS
                }
                SavingsChip.OFFERS.value-> {
                    SavingsChip.OFFERS
                }
                else -> {
                    SavingsChip.DEFAULT
                }
            }
        )

        // Launched once per ViewModel and passed active = false; what happens with the returned
        // data is left to loadData.
        viewModelScope.launch {
            loadData(active = false) {
                service.getSavings(nav.locationId, nav.storeId, nav.destination.args)
            }
        }
    }

    /**
     * Replaces only the content list and keeps every other field of the current state.
     */
    override fun SavingsState.withContent(list: ArrayList<Any>) = copy(content = list)

    override fun SavingsState.withLoading(isLoading: Boolean) = copy(isLoading = isLoading)

    /**
     * Turns the args map into a single string with toString, so it is sent as one value rather
     * than as separate keys.
     */
    fun trackingParams() : Map<String, String?> {
        return mapOf(
            "link" to nav.link,
            "locationId" to nav.locationId,
            "storeId" to nav.storeId,
            "args" to nav.destination.args.toString()
        )
    }
}
