/*
 * Fetches availability for a location and store and logs its impressions. It then stores the days
 * in the holder, keeping the previous day when it is still present and otherwise using the first.
 * The previous hour is looked up again within the chosen day. A null result from execute ends the
 * call with no state change.
 */
package checkout.deliveryslot

import app.resource.Event

class LoadAvailabilityCoroutine(
    private val viewModel: CheckoutDeliverySlotViewModel,
    private val locationId: String,
    private val storeId: String,
) {
    suspend operator fun invoke() {
        val availabilities = viewModel.execute(true) {
            viewModel.checkoutRepository.getAvailability(locationId, storeId, viewModel.selectedSlot?.funnel)
        } ?: return

        availabilities.tracking?.let(viewModel.trackingService::logProductImpressions)

        val days = availabilities.data
        val selectedDay =
            days.firstOrNull { it == viewModel.deliverySlotState.state.selectedDay } ?: days.firstOrNull()

        val selectedHour = viewModel.deliverySlotState.state.selectedHour
        val hour = selectedDay?.findHour(selectedHour)

        viewModel.deliverySlotState.delegate.value =
            viewModel.deliverySlotState.state.copy(days = days, selectedDay = selectedDay, selectedHour = hour)

        viewModel._loading.value = Event(true)
    }
}
