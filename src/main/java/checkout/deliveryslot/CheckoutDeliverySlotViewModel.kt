/*
 * Keeps the checkout delivery-slot section's selection. The chosen day and hour live in the shared
 * AvailabilityHolder, while the chosen hour's cost, variation, badge, timeframe and original fee
 * are copied into fields here. selectHour stores a valid hour, logs its tracking and publishes a
 * one-shot DeliverySlotSelected event once the day, start time, cost and variation are all known.
 * onStateChanged builds the section title and subtitle from selectedSlot.
 * LoadAvailabilityCoroutine fills the available days and sends the loading event through this
 * object's fields.
 */
package checkout.deliveryslot

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.tls.AvailabilityHolder
import app.checkout3.SectionViewModel
import app.checkout.state.DeliverySlotSelected
import it.rallenex.rallenex.data.model.availabilities.Hour
import it.rallenex.rallenex.data.model.checkout.CheckoutDeliverySlot
import app.bridge3.NetworkStatusDelegate
import app.catalog.CatalogService
import analytics.EventTracker
import app.resource.Event
import app.dynamictext.buildAnnotatedString
import app.dynamictext.toAnnotatedText

class CheckoutDeliverySlotViewModel(
    val checkoutRepository: CatalogService,
    trackingService: EventTracker,
    networkDelegate: NetworkStatusDelegate,
    val deliverySlotState: AvailabilityHolder,
) : SectionViewModel(trackingService, networkDelegate) {

    var selectedSlot: CheckoutDeliverySlot? = null
    var selectedDayId: String? = null
    var selectedHourId: String? = null
    /**
     * Holds hour.cost from the last valid selectHour; selectedLongitude holds hour.variation and
     * selectedHourDescription holds hour.badge.
     */
    var selectedLatitude: Double? = null
    var selectedLongitude: Double? = null
    var selectedHourDescription: String? = null
    var selectedDiscount: Double? = null
    var selectedSlotCapacity: Int? = null

    private val _selection = MutableLiveData<Event<DeliverySlotSelected>>()
    val selection: LiveData<Event<DeliverySlotSelected>> = _selection

    internal val _loading = MutableLiveData<Event<Boolean>>()
    val loading: LiveData<Event<Boolean>> = _loading

    internal val _error = MutableLiveData<Event<Boolean>>()
    val error: LiveData<Event<Boolean>> = _error

    public override fun resetState() {
        deliverySlotState.delegate.value =
            deliverySlotState.state.copy(selectedDay = null, selectedHour = null)
        // selectedDiscount and selectedSlotCapacity are not cleared here, so they keep the last
        // hour's values until the next valid selectHour.
        selectedLatitude = null
        selectedLongitude = null
        selectedHourDescription = null
        super.resetState()
    }

    override fun onStateChanged() {
        // Nothing is updated until a slot has been assigned.
        val state = selectedSlot ?: return
        uiState.value =
            currentState().copy(
                title = (state.selection?.title?.takeIf { !currentState().isExpanded } ?: state.title).toAnnotatedText(),
                subtitle =
                    state.selection?.subtitle?.takeIf { !currentState().isExpanded }?.buildAnnotatedString(),
            )
    }

    fun selectHour(hour: Hour) {
        // An invalid hour clears only the selected hour. The day and the cached cost fields stay,
        // and no event is sent.
        if (!hour.valid) {
            deliverySlotState.delegate.value =
                deliverySlotState.state.copy(selectedHour = null)
            return
        }
        deliverySlotState.selectHour(hour)
        selectedLatitude = hour.cost
        selectedLongitude = hour.variation
        selectedHourDescription = hour.badge
        selectedSlotCapacity = hour.deliveryTimeframe
        selectedDiscount = hour.originalVariationFee

        val state = deliverySlotState.state
        val day = state.selectedDay?.date
        val timeStart = state.selectedHour?.time
        val timeEnd = state.selectedHour?.timeEnd
        val latitude = selectedLatitude
        val longitude = selectedLongitude
        val description = selectedHourDescription
        val deliveryTimeframe = selectedSlotCapacity
        val discount = selectedDiscount

        // Only the day, start time, cost and variation are required; the end time, badge,
        // timeframe and discount may be null in the event.
        if (day != null && timeStart != null && latitude != null && longitude != null) {
            hour.tracking?.forEach(trackingService::logTracking)
            selectedSlot?.tracking?.forEach(trackingService::logTracking)
            _selection.value =
                Event(
                    DeliverySlotSelected(
                        selectedDate = day,
                        selectedTime = timeStart,
                        selectedTimeEnd = timeEnd,
                        selectedTimeDeliveryCost = latitude,
                        selectedTimeDeliveryCostVariation = longitude,
                        selectedTimeDeliveryCostVariationBadge = description,
                        deliveryCostVariationOriginal = discount,
                        selectedTimeframe = deliveryTimeframe,
                        selectedTimeSlotType = hour.style,
                    ),
                )
        }
    }
}
