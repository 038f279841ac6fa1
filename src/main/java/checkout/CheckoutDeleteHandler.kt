/*
 * Handles delivery address events for the checkout fragment, by mode. Mode 0 refreshes step
 * availability when the flag is true. Mode 1 resets the delivery address view model when
 * confirmed. Any other mode asks the user to confirm deleting an address. Only that dialog's
 * positive button starts the delete coroutine; cancel just dismisses it.
 */
package checkout

import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.viewModelScope
import app.checkout4.DeleteAddressCoroutine
import kotlinx.coroutines.launch
import it.rallenex.rallenex.data.model.address.DeliveryAddress
import it.rallenex.rallenex.feature.checkout.CheckoutFragment

class CheckoutDeleteHandler(
    val fragment: CheckoutFragment,
    val mode: Int,
) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        when (mode) {
            0 -> {
                val completed = result as Boolean
                if (completed) {
                    fragment.recapController?.updateStepAvailability()
                }
            }

            1 -> {
                val confirmed = result as Boolean
                if (confirmed) {
                    fragment.deliveryAddressViewModel.resetState()
                }
            }

            else -> {
                val address = result as DeliveryAddress
                val route =
                    fragment.deliveryAddressViewModel.checkoutDeliveryAddress?.deleteAddressConfirmation ?: return
                val binding = fragment.binding
                val message = route.message
                // This runs in the view model's viewModelScope, so it is cancelled only when that
                // view model is cleared.
                val onAction = { fragment.deliveryAddressViewModel.let { vm -> vm.viewModelScope.launch { DeleteAddressCoroutine(vm, address)() } } }
                AlertDialog.Builder(binding.deliveryAddressSection.context)
                    .setMessage(message)
                    .setPositiveButton(
                        route.buttonConfirm,
                        { _, _ -> onAction() },
                    )
                    .setNegativeButton(route.buttonCancel, null)
                    .show()
            }
        }
    }
}
