/*
 * Holds the checkout delivery-address section's state as LiveData: the results of message, delete,
 * save and pending operations, error text, the selected-address store, the address list and a
 * tracking message. Each value also has a second "View" name that points at the same object.
 * onStateChanged rebuilds the section header from checkoutDeliveryAddress. notifyAddressDeleted
 * publishes the deleted id and logs that address's tracking entries. The repository is internal so
 * DeleteAddressCoroutine can run its delete call through this view model.
 */
package app.checkout4

import androidx.lifecycle.MutableLiveData
import app.address.AddressNetworkRepository
import analytics.EventTracker
import app.checkout.state.DeliveryAddressSelectedStore
import app.checkout3.SectionViewModel
import app.dynamictext.buildAnnotatedString
import app.dynamictext.toAnnotatedText
import app.bridge3.NetworkStatusDelegate
import app.resource.Event
import checkout.ui.CheckoutExpandableHeaderUIState
import it.rallenex.rallenex.data.model.address.DeliveryAddress
import it.rallenex.rallenex.data.model.address.SaveAddress
import it.rallenex.rallenex.data.model.checkout.CheckoutDeliveryAddress

class CheckoutDeliveryAddressViewModel(
    internal val repository: AddressNetworkRepository,
    trackingService: EventTracker,
    networkStatus: NetworkStatusDelegate
) : SectionViewModel(
    trackingService = trackingService,
    contentSource = networkStatus
) {

    val messageResult = MutableLiveData<Event<String?>>()
    /**
     * The "View" property holds the same instance as messageResult, not a read-only copy, so a
     * value set through either name reaches observers of both; the same holds for every pair
     * below.
     */
    val messageResultView: MutableLiveData<Event<String?>> = messageResult

    val deleteResult = MutableLiveData<Event<Boolean>>()
    val deleteResultView: MutableLiveData<Event<Boolean>> = deleteResult

    val saveResult = MutableLiveData<Event<Boolean>>()
    val saveResultView: MutableLiveData<Event<Boolean>> = saveResult

    val pendingResult = MutableLiveData<Event<Boolean>>()
    val pendingResultView: MutableLiveData<Event<Boolean>> = pendingResult

    val errorMessage = MutableLiveData<String>()
    val errorMessageView: MutableLiveData<String> = errorMessage

    val uiState2 = MutableLiveData<DeliveryAddressSelectedStore>()
    val uiStateView: MutableLiveData<DeliveryAddressSelectedStore> = uiState2

    val addresses = MutableLiveData<List<DeliveryAddress>>()
    val addressesView: MutableLiveData<List<DeliveryAddress>> = addresses

    val trackingMessage = MutableLiveData<String>()
    val trackingMessageView: MutableLiveData<String> = trackingMessage

    /**
     * Header data read by onStateChanged; while it is null, state changes leave the header
     * untouched.
     */
    var checkoutDeliveryAddress: CheckoutDeliveryAddress? = null
    var saveAddress: SaveAddress? = null

    override fun resetState() {
        // The message event is cleared before the base reset runs, so observers see a null message
        // after a reset.
        messageResult.value = Event(null)
        super.resetState()
    }

    override fun onStateChanged() {
        val deliveryAddress = checkoutDeliveryAddress ?: return
        // While collapsed, the title is the selection's title if there is one, else the section's
        // own title; while expanded, the selection title is skipped, so the section title always
        // shows. The subtitle is the selection's subtitle only while collapsed, otherwise null.
        uiState.value = currentState().copy(
            title = (deliveryAddress.selection?.title?.takeUnless {
                currentState().isExpanded
            } ?: deliveryAddress.title)
            .toAnnotatedText(),
            subtitle = deliveryAddress.selection?.subtitle?.takeUnless {
                currentState().isExpanded
            }?.buildAnnotatedString())
    }

    fun notifyAddressDeleted(deliveryAddress: DeliveryAddress) {
        // The event carries the deleted address's id, then each of its tracking entries goes to
        // logTracking; a null tracking list logs nothing.
        messageResult.value = Event(deliveryAddress.id)
        deliveryAddress.tracking?.forEach(trackingService::logTracking)
    }
}
