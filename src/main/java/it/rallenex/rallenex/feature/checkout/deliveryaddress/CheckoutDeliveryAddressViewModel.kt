/*
 * Runs the checkout step for picking a delivery address. selectAddress emits the chosen address id
 * as an Event and forwards that address's tracking entries. refreshState rebuilds the title and
 * subtitle of the UI state from selectedAddress, so selectedAddress must be set before it has any
 * effect. When the ViewModel is cleared, an Event carrying null is written so observers of
 * addressId see the selection drop.
 */
package it.rallenex.rallenex.feature.checkout.deliveryaddress

import androidx.lifecycle.MutableLiveData
import checkoutevents.AddressAction
import checkoutservice.CheckoutService
import checkoutservice.CheckoutServiceImpl
import common.RequestDelegate
import app.resource.Event
import extensions.componentsToAnnotatedText
import app.dynamictext.toAnnotatedText
import it.rallenex.rallenex.data.model.address.DeliveryAddress
import it.rallenex.rallenex.data.model.address.SaveAddress
import it.rallenex.rallenex.data.model.checkout.CheckoutDeliveryAddress
import tracking.TrackingService
import app.architecture.BaseViewModel

class CheckoutDeliveryAddressViewModel(
    checkoutService: CheckoutServiceImpl,
    trackingService: TrackingService,
    requestDelegate: RequestDelegate,
) : BaseViewModel(trackingService, requestDelegate) {
    val checkoutService: CheckoutService = checkoutService

    val mutableAddressId = MutableLiveData<Event<String?>>()
    /**
     * Each public property here is the same LiveData instance as its mutable partner, so writes
     * through either name reach the same observers.
     */
    val addressId: MutableLiveData<Event<String?>> = mutableAddressId

    val mutableSaveEnabled = MutableLiveData<Event<Boolean?>>()
    val saveEnabled: MutableLiveData<Event<Boolean?>> = mutableSaveEnabled

    val mutableLoading = MutableLiveData<Event<Boolean?>>()
    val loading: MutableLiveData<Event<Boolean?>> = mutableLoading

    val mutableError = MutableLiveData<Event<Boolean>>()
    val error: MutableLiveData<Event<Boolean>> = mutableError

    val mutableTitle = MutableLiveData<String?>()
    val title: MutableLiveData<String?> = mutableTitle

    val mutableAction = MutableLiveData<AddressAction>()
    val action: MutableLiveData<AddressAction> = mutableAction

    val mutableAddresses = MutableLiveData<List<DeliveryAddress>>()
    val addresses: MutableLiveData<List<DeliveryAddress>> = mutableAddresses

    val mutableSubtitle = MutableLiveData<String>()
    val subtitle: MutableLiveData<String> = mutableSubtitle

    var selectedAddress: CheckoutDeliveryAddress? = null
    var saveAddress: SaveAddress? = null

    /**
     * Tracking entries are sent in list order, and a null or empty list sends nothing.
     */
    fun selectAddress(address: DeliveryAddress) {
        mutableAddressId.value = Event(address.id)
        address.trackings?.let {
            for (tracking in it) {
                trackingService.track(tracking)
            }
        }
    }

    override fun refreshState() {
        val state = selectedAddress
        // With no selectedAddress, the UI state is left unchanged.
        if (state != null) {
            val currentState = currentState()
            val selection = state.selection
            // The selection texts are only shown while the state is not disabled
            val title =
                (selection?.text?.takeIf { !currentState().disabled } ?: state.defaultText)
                    .toAnnotatedText()
            // A disabled state yields a null subtitle, so the copy below clears any earlier one.
            // For example, a disabled state that has a selection shows defaultText and no
            // subtitle.
            val subtitle =
                selection?.components?.takeIf { !currentState().disabled }?.componentsToAnnotatedText()
            uiState.value = currentState.copy(title = title, subtitle = subtitle)
        }
    }

    override fun onCleared() {
        // This resets the emitted id to null so the last chosen address is not left in addressId.
        mutableAddressId.value = Event(null)
        super.onCleared()
    }
}
