/*
 * Screen-state holder for adding an address. It hands its repository, storage, tracking,
 * dispatcher and request delegate straight to FormViewModel, typed to AddressForm, and adds only
 * the navigation arguments read from the saved state.
 */
package it.rallenex.rallenex.feature.profile.address.add

import app.storage.StorageViewModel
import tracking.TrackingService
import repository.FormRepository
import androidx.lifecycle.SavedStateHandle
import formbase.FormViewModel
import dispatchers.Dispatcher
import it.rallenex.rallenex.data.model.address.AddressForm
import it.rallenex.rallenex.feature.navigation.navgraph.navtypes.FormAddressArgs
import delegates.RequestDelegate

/**
 * formAddressArgs is parsed once, at construction, from the "formAddressArgs" string in
 * savedStateHandle, and stays null when that key is absent.
 */
class AddAddressViewModel(
    formAddressRepository: FormRepository,
    storageViewModel: StorageViewModel,
    trackingService: TrackingService,
    dispatcher: Dispatcher,
    requestDelegate: RequestDelegate,
    savedStateHandle: SavedStateHandle,
) : FormViewModel<AddressForm>(
        formAddressRepository,
        storageViewModel,
        trackingService,
        dispatcher,
        requestDelegate,
    ) {
    // ── Navigation Args ───────────────────────────────────────────

    val formAddressArgs: FormAddressArgs? =
        savedStateHandle
            .get<String>("formAddressArgs")
            ?.let { FormAddressArgs.navType.parseValue(it) }
}
