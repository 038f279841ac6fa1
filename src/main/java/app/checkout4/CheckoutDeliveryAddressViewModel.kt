package app.checkout4

import androidx.lifecycle.P_2
import app.address.AddressNetworkRepository
import analytics.EventTracker
import app.checkout.state.DeliveryAddressSelectedStore
import app.checkout3.SectionViewModel
import app.dynamictext.asHtml
import app.dynamictext.toAnnotatedText
import app.bridge3.NetworkStatusDelegate
import app.resource.Event
import checkout.ui.CheckoutExpandableHeaderUIState
import it.rallenex.rallenex.data.model.address.DeliveryAddress
import it.rallenex.rallenex.data.model.address.SaveAddress
import it.rallenex.rallenex.data.model.checkout.CheckoutDeliveryAddress

internal class CheckoutDeliveryAddressViewModel(
    internal val repository: AddressNetworkRepository,
    trackingService: EventTracker,
    networkStatus: NetworkStatusDelegate
) : SectionViewModel<CheckoutExpandableHeaderUIState>(
    trackingService = trackingService,
    networkStatus = networkStatus
) {

    val messageResult = P_2<Event<String?>>()
    /**
     * Each View-suffixed property refers to the same instance as its backing field.
     */
    val messageResultView: P_2<Event<String?>> = messageResult

    val deleteResult = P_2<Event<Boolean>>()
    val deleteResultView: P_2<Event<Boolean>> = deleteResult

    val saveResult = P_2<Event<Boolean>>()
    val saveResultView: P_2<Event<Boolean>> = saveResult

    val pendingResult = P_2<Event<Boolean>>()
    val pendingResultView: P_2<Event<Boolean>> = pendingResult

    val errorMessage = P_2<String>()
    val errorMessageView: P_2<String> = errorMessage

    val uiState2 = P_2<DeliveryAddressSelectedStore>()
    val uiStateView: P_2<DeliveryAddressSelectedStore> = uiState2

    val addresses = P_2<List<DeliveryAddress>>()
    val addressesView: P_2<List<DeliveryAddress>> = addresses

    val trackingMessage = P_2<String>()
    val trackingMessageView: P_2<String> = trackingMessage

    var checkoutDeliveryAddress: CheckoutDeliveryAddress? = null
    var saveAddress: SaveAddress? = null

    /**
     * The message event is replaced with a null one before the base reset runs.
     */
    override fun resetState() {
        messageResult.value = Event(null)
        super.resetState()
    }

    /**
     * Nothing changes until a checkout address is set. While collapsed, the selection's title and
     * subtitle are used when present; when expanded, the title falls back to the address title and
     * the subtitle becomes null.
     */
    override fun onStateChanged() {
        val deliveryAddress = checkoutDeliveryAddress ?: return
        uiState.value = currentState().copy(
            title = (deliveryAddress.selection?.title?.takeUnless {
                currentState().isExpanded
            } ?: deliveryAddress.title)
            .toAnnotatedText(),
            subtitle = deliveryAddress.selection?.subtitle?.takeUnless {
                currentState().isExpanded
            }?.asHtml())
    }

    /**
     * Posts the deleted address id as a message event and logs its tracking entries; a null
     * tracking list logs nothing.
     */
    fun notifyAddressDeleted(deliveryAddress: DeliveryAddress) {
        messageResult.value = Event(deliveryAddress.id)
        deliveryAddress.tracking?.forEach(trackingService::logTracking)
    }
}
