/*
 * A ViewModel for the hub screen that passes its dependencies up to ScreenViewModel and keeps a
 * HubUiState in Compose state, so composables reading uiState recompose whenever it is replaced.
 * withItems and withLoading let the base class produce updated copies without knowing the fields
 * of HubUiState. On creation it calls initialize, reads an optional "tab" navigation argument, and
 * launches the tab load.
 */
package it.rallenex.rallenex.feature.hub

import hubstate.HubUiState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import base.ScreenViewModel
import it.rallenex.rallenex.feature.navigation.navgraph.navtypes.LocationArgs
import kotlinx.coroutines.launch
import hubdata.DefaultHubRepository
import hubdata.HubRepository
import navhandler.NavigationHandler
import navargs.locationArgs
import providers.ContentProvider
import providers.ResourcesProvider
import screen.CartState
import navigator.ModalNavigator
import navutils.decodeNavArg

class HubViewModel(
    hubRepository: DefaultHubRepository,
    contentProvider: ContentProvider,
    state: CartState,
    linkHandler: ModalNavigator,
    navigationHandler: NavigationHandler,
    resources: ResourcesProvider,
    savedStateHandle: SavedStateHandle
) : ScreenViewModel<HubUiState>(
    state             = state,
    null,
    handler           = linkHandler,
    navigationHandler = navigationHandler,
    contentProvider   = contentProvider,
    resources         = resources
) {
    private val hubRepository: HubRepository = hubRepository
    private val locationArgs: LocationArgs = savedStateHandle.locationArgs()

    /**
     * Backed by mutableStateOf, so assigning a new copy notifies Compose readers. Changing a
     * HubUiState in place would not trigger a recompose.
     */
    override var uiState: HubUiState by mutableStateOf(HubUiState())

    /**
     * copy changes only items and keeps every other field, such as loading.
     */
    override fun HubUiState.withItems(items: ArrayList<*>): HubUiState =
        copy(items = items)

    override fun HubUiState.withLoading(loading: Boolean): HubUiState =
        copy(loading = loading)

    init {
        initialize()
        // If there is no "tab" key, the safe call skips decodeNavArg and loadTab receives null.
        val initialTab: String? = savedStateHandle.get<String>("tab")
            ?.decodeNavArg()
        viewModelScope.launch { loadTab(initialTab) }
    }

    private suspend fun loadTab(tab: String?) {
    }
}
