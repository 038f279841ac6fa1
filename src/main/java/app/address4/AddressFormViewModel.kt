package app.address4

import analytics.EventTracker
import androidx.lifecycle.SavedStateHandle
import app.address.AddressNetworkRepository
import app.bridge3.NetworkStatusDelegate
import address2.AddressFormViewModel as FormViewModel
import app.storage.StorageViewModel
import app.ui.composables.UiEvents
import dagger.hilt.android.lifecycle.HiltViewModel
import it.rallenex.rallenex.data.model.address.AddressForm
import it.rallenex.rallenex.data.model.address.DeliveryAddressFormData
import it.rallenex.rallenex.feature.navigation.navgraph.navtypes.FormAddressArgs
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher

@HiltViewModel
class AddressFormViewModel
@Inject
constructor(
    val uiEvents: UiEvents,
    repository: AddressNetworkRepository,
    storageViewModel: StorageViewModel,
    trackingService: EventTracker,
    ioDispatcher: CoroutineDispatcher,
    delegate: NetworkStatusDelegate,
    savedStateHandle: SavedStateHandle,
) : FormViewModel<AddressForm>(
        repository = repository,
        storageViewModel = storageViewModel,
        ioDispatcher = ioDispatcher,
        trackingService = trackingService,
        networkStatusDelegate = delegate,
    ) {
    // Decoded once, at construction, from the saved navigation argument "formAddressArgs". Null
    // when that key is absent.
    val formArgs: FormAddressArgs? =
        savedStateHandle.get<String>("formAddressArgs")
            ?.let {
                FormAddressArgs.navType.parseValue(it)
            }

    // Starting the load in init runs it once per view model instance, so recompositions and
    // configuration changes do not repeat it.
    init {
        loadForm()
    }

    /**
     * Shows the form and data the navigation arguments carry; a delivery address's data names the
     * saved address (an edit saves over it) and its location. A route with no form names the saved
     * address in its subtitle slot and the location in its footer slot (as the first commit's form
     * modal passed them to setupForm, and AddressSelectionHandler's modal route fills them): its
     * form is loaded for that address. With neither, the form reports itself done at once.
     */
    fun loadForm() {
        val args = formArgs
        if (args?.addressForm != null) {
            val delivery = args.addressData as? DeliveryAddressFormData
            initForm(args.addressForm, args.addressData, delivery?.addressId, delivery?.locationId)
        } else {
            initForm(null, null, args?.subtitle, args?.footer)
        }
    }
}
