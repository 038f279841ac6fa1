/*
 * A view model that loads the dashboard screen from the Plus repository, using navigation args
 * read from saved state. It hands the result to showScreen, which comes from CartEvents and is
 * delegated to the injected CartState.
 */
package it.rallenex.rallenex.feature.plus.dashboard

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import cart.CartEvents
import cart.CartState
import common.orFalse
import ext.navArgs
import it.rallenex.rallenex.data.model.NavigationArgs
import javax.inject.Inject
import kotlinx.coroutines.launch
import repository.PlusRepository
import repository.PlusRepositoryApi

class TorveNorViewModel @Inject constructor(
    plusRepository: PlusRepository,
    cartState: CartState,
    savedStateHandle: SavedStateHandle,
) : ViewModel(),
    CartEvents by cartState {

    private val repository: PlusRepositoryApi = plusRepository
    val updated: Boolean = savedStateHandle.get<Boolean>("updated").orFalse()
    /**
     * Property initializers run in declaration order before the init block below, so args is set
     * before the load coroutine starts.
     */
    private val args: NavigationArgs = savedStateHandle.navArgs().navigationArgs

    init {
        // load the dashboard screen as soon as the view model is created
        viewModelScope.launch {
            showScreen(repository.getDashboardScreen(args))
        }
    }

}
