/*
 * Drives the checkout step for choosing a delivery time slot. Day and hour selection live in the
 * injected SlotStateHolder, which this class also exposes through SlotStateProvider.current.
 * selectHour updates that holder, copies the hour's amounts and ids into fields, and emits a
 * SlotInfo Event once enough is known. refreshState builds the title and subtitle from
 * deliverySlot, which must be set first, and onCleared wipes the day and hour from the holder.
 */
package it.rallenex.rallenex.feature.checkout.deliveryslot

import androidx.lifecycle.MutableLiveData
import checkoutevents.SlotInfo
import common.RequestDelegate
import app.resource.Event
import extensions.componentsToAnnotatedText
import app.dynamictext.toAnnotatedText
import it.rallenex.rallenex.data.model.availabilities.Hour
import it.rallenex.rallenex.data.model.checkout.CheckoutDeliverySlot
import slotselection.SlotState
import slotselection.SlotStateHolder
import slotselection.SlotStateProvider
import slotservice.SlotService
import slotservice.SlotServiceImpl
import tracking.TrackingService
import app.architecture.BaseViewModel

class CheckoutDeliverySlotViewModel(
    slotService: SlotServiceImpl,
    trackingService: TrackingService,
    requestDelegate: RequestDelegate,
    val slotState: SlotStateHolder
) : BaseViewModel(trackingService, requestDelegate), SlotStateProvider {
    val slotService: SlotService = slotService

    val mutableSlotInfo = MutableLiveData<Event<SlotInfo?>>()
    val slotInfo: MutableLiveData<Event<SlotInfo?>> = mutableSlotInfo

    val mutableLoading = MutableLiveData<Event<Boolean?>>()
    val loading: MutableLiveData<Event<Boolean?>> = mutableLoading

    val mutableError = MutableLiveData<Event<Boolean>>()
    val error: MutableLiveData<Event<Boolean>> = mutableError

    var deliverySlot: CheckoutDeliverySlot? = null

    var minAmount: Double? = null
    var maxAmount: Double? = null
    var dayId: String? = null
    var hourId: String? = null
    var capacity: Int? = null
    var limit: Double? = null

    var hourLabel: String? = null

    fun selectHour(hour: Hour) {
        if (!hour.available) {
            // An unavailable hour only drops the hour from the holder, and the day and every
            // stored field keep their earlier values.
            slotState.state.value = slotState.current().copy(hour = null)
            return
        }
        slotState.select(hour)
        minAmount = hour.minAmount
        maxAmount = hour.maxAmount
        hourId = hour.id
        capacity = hour.capacity
        limit = hour.limit
        // These values are read back from the holder after select, so the day is whatever day the
        // holder already has.
        dayId = slotState.current().day?.id
        hourLabel = slotState.current().hour?.label
        val hourIdLabel = slotState.current().hour?.shortLabel
        // Local copies of the mutable properties let the null checks below smart-cast them.
        val dayId = dayId
        val hourLabel = hourLabel
        val minAmount = minAmount
        val maxAmount = maxAmount
        val hourId = hourId
        val capacity = capacity
        val limit = limit
        // Only the day, the label and both amounts are required, while hourId, limit, capacity and
        // the short label may be null in the SlotInfo. For example, an hour with amounts 10.0 and
        // 50.0 but no day in the holder updates the fields yet sends no tracking and no Event.
        if (dayId != null && hourLabel != null && minAmount != null && maxAmount != null) {
            hour.trackings?.let {
                for (tracking in it) {
                    trackingService.track(tracking)
                }
            }
            // Slot-level tracking entries are sent after the hour's own entries.
            deliverySlot?.trackings?.let {
                for (tracking in it) {
                    trackingService.track(tracking)
                }
            }
            mutableSlotInfo.value = Event(
                SlotInfo(
                    dayId,
                    hourLabel,
                    hourIdLabel,
                    minAmount,
                    maxAmount,
                    hourId,
                    limit,
                    capacity,
                    hour.note
                )
            )
        }
    }

    override fun refreshState() {
        val state = deliverySlot
        if (state != null) {
            val currentState = currentState()
            val selection = state.selection
            // The selection texts are only shown while the state is not disabled
            val title =
                (selection?.text?.takeIf { !currentState().disabled } ?: state.defaultText)
                    .toAnnotatedText()
            val subtitle =
                selection?.components?.takeIf { !currentState().disabled }?.componentsToAnnotatedText()
            uiState.value = currentState.copy(title = title, subtitle = subtitle)
        }
    }

    override fun current(): SlotState = slotState.current()

    override fun onCleared() {
        // Only the day, the hour, both amounts and hourId are reset, while dayId, capacity, limit
        // and hourLabel keep their values.
        slotState.state.value = slotState.current().copy(day = null, hour = null)
        minAmount = null
        maxAmount = null
        hourId = null
        super.onCleared()
    }
}
