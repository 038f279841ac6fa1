/*
 * Holds the Edenred authorisation state, seeded from the code in the navigation arguments. It
 * gives the generic auth base class copy-based updaters for items and loading.
 */
package it.rallenex.rallenex.feature.checkout.edenred

import androidx.lifecycle.SavedStateHandle
import authflow.BaseAuthViewModel
import common.ScreenState
import edenredstate.EdenredAuthState
import extensions.navArgs
import it.rallenex.rallenex.feature.navigation.navgraph.navtypes.CommonArgs
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update

class EdenredAuthViewModel(
    screenState: ScreenState,
    savedStateHandle: SavedStateHandle
) : BaseAuthViewModel<EdenredAuthState>(
    MutableStateFlow(EdenredAuthState()),
    screenState
) {
    val commonArgs = savedStateHandle.navArgs<CommonArgs>()

    init {
        // Without a code in the arguments, the state keeps the default from EdenredAuthState().
        if (commonArgs.code != null) {
            state.update {
                it.copy(code = commonArgs.code)
            }
        }
    }

    override fun EdenredAuthState.withItems(items: ArrayList<String>?): EdenredAuthState =
        copy(items = items)

    override fun EdenredAuthState.withLoading(loading: Boolean): EdenredAuthState =
        copy(loading = loading)

    /**
     * Emits the code of each state value the flow produces, starting with the seeded or default
     * one.
     */
    val stateFlow = state.map {
        it.code
    }
}
