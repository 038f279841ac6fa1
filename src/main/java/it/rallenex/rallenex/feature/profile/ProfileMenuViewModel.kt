/*
 * Reads store arguments from the saved state and starts loading the menu with them on creation,
 * while cart events are forwarded to the injected menuRepository.
 */
package it.rallenex.rallenex.feature.profile

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import common.loadMenu
import it.rallenex.rallenex.feature.navigation.navgraph.navtypes.StoreArgs
import kotlinx.coroutines.launch
import menu.CartEvents
import menu.CartState
import repository.MenuRepository
import repository.MenuRepositoryImpl
import utils.navArgs

class ProfileMenuViewModel(
    repository: MenuRepositoryImpl,
    val menuRepository: CartState,
    savedStateHandle: SavedStateHandle
) : ViewModel(), CartEvents by menuRepository {

    /**
     * Exposes the injected implementation only through its MenuRepository interface.
     */
    val repository: MenuRepository = repository

    val storeArgs: StoreArgs = savedStateHandle.navArgs()

    init {
        // Request parameters are taken unchanged from the navigation arguments.
        val baseParams = mapOf(
            "link" to storeArgs.link,
            "locationId" to storeArgs.locationId,
            "storeId" to storeArgs.storeId,
        )
        viewModelScope.launch { loadMenu(baseParams) }
    }
}
