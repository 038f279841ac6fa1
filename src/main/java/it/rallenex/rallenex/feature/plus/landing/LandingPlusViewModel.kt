/*
 * A Hilt view model for the Plus landing screen, built on BaseViewModel. Its state is a
 * LandingPlusState held in Compose mutableStateOf, so composables that read it recompose when it
 * is replaced. On creation it calls loadCartRequestParams and then launches a coroutine that
 * fetches the landing screen for the navigation args and passes it to loadScreen. The overrides
 * tell the base class how to build new states, and they turn refresh off.
 */
package it.rallenex.rallenex.feature.plus.landing

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import cart.CartState
import app.navigation2.NavigationHandler
import dagger.hilt.android.lifecycle.HiltViewModel
import ext.navArgs
import it.rallenex.rallenex.data.model.CartEntry
import it.rallenex.rallenex.feature.navigation.navgraph.navtypes.CommonArgs
import javax.inject.Inject
import kotlinx.coroutines.launch
import landing.LandingPlusState
import modal.ModalNavigator
import repository.PlusRepository
import repository.PlusRepositoryApi
import screen.PlusDataHandler
import screen.PlusScreenHandler
import viewmodel.BaseViewModel

@HiltViewModel
class LandingPlusViewModel @Inject constructor(
    plusRepository: PlusRepository,
    plusDataHandler: PlusDataHandler,
    cartState: CartState,
    modalNavigator: ModalNavigator,
    navigationHandler: NavigationHandler,
    plusScreenHandler: PlusScreenHandler,
    savedStateHandle: SavedStateHandle,
) : BaseViewModel<LandingPlusState>(
    cartState,
    savedStateHandle = null,
    modalNavigator,
    navigationHandler,
    plusDataHandler,
    plusScreenHandler,
) {

    private val repository: PlusRepositoryApi = plusRepository

    /*
    * --------------- STATE -----------------------------------------
    */
    override var state: LandingPlusState by mutableStateOf(LandingPlusState())
    /**
     * This is declared before the init block, so it is already read from saved state when init
     * uses it.
     */
    private val args: CommonArgs = savedStateHandle.navArgs()

    init {
        loadCartRequestParams()
        viewModelScope.launch {
            // The fetch runs in viewModelScope, so it is cancelled if the view model is cleared
            // before the screen arrives.
            loadScreen(repository.getLandingScreen(args))
        }
    }

    /**
     * copy replaces only items and keeps every other field, including isLoading.
     */
    override fun LandingPlusState.updateScreen(items: ArrayList<CartEntry>): LandingPlusState {
        return copy(
            items = items
        )
    }

    /**
     * Only the loading flag changes, so items loaded earlier stay visible while loading.
     */
    override fun LandingPlusState.withLoading(isLoading: Boolean): LandingPlusState {
        return copy(isLoading = isLoading)
    }

    // the landing screen turns this option off
    override fun isRefreshEnabled(): Boolean = false
}
