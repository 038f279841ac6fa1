/*
 * Handles delivery slot and address events for the checkout fragment, by mode. Mode 0 expands the
 * delivery address section when the flag is true. Mode 1 confirms the chosen slot. Any other mode
 * reports an address as deleted and selects it, with true as the second flag.
 */
package checkout

import androidx.lifecycle.viewModelScope
import app.resource.Event
import checkout.deliveryslot.LoadAvailabilityCoroutine
import it.rallenex.rallenex.data.model.address.DeliveryAddress
import it.rallenex.rallenex.feature.checkout.CheckoutFragment
import kotlinx.coroutines.launch

class CheckoutSlotHandler(
    val fragment: CheckoutFragment,
    val mode: Int,
) : (Any?) -> Unit {
    override fun invoke(arg: Any?) {
        when (mode) {
            0 -> {
                val selected = arg as Boolean
                if (selected) {
                    fragment.expandSection("delivery_address")
                }
            }

            1 -> {
                val selected = arg as Boolean
                // A false flag ends here, before any availability or selection work.
                if (!selected) return
                val viewModel = fragment.deliverySlotViewModel
                val dayId = viewModel.selectedDayId
                val hourId = viewModel.selectedHourId
                if (dayId != null && hourId != null) {
                    viewModel.viewModelScope.launch {
                        LoadAvailabilityCoroutine(viewModel, dayId, hourId)
                    }
                }
                val selectedScreen = viewModel.deliverySlotState.state.selectedHour
                // If the state holds a selected hour, it is selected again. Otherwise the slot
                // state is reset and an error Event carrying true is posted to _error.
                if (selectedScreen != null) {
                    viewModel.selectHour(selectedScreen)
                } else {
                    viewModel.resetState()
                    viewModel._error.value = Event(true)
                }
            }

            else -> {
                val address = arg as DeliveryAddress
                fragment.deliveryAddressViewModel.notifyAddressDeleted(address)
                fragment.recapController?.selectDeliveryAddress(address.id, true)
            }
        }
    }
}
