/*
 * Handles three checkout fragment events by mode. Mode 0 clears the alert and shows a message
 * dialog. Mode 1 refreshes step availability when the flag is true. Any other mode stores the
 * chosen floor.
 */
package checkout

import app.checkout4.CheckoutStateViewModel
import it.rallenex.rallenex.data.model.address.FloorValue
import it.rallenex.rallenex.feature.checkout.CheckoutFragment

class CheckoutFloorHandler(
    val fragment: CheckoutFragment,
    val mode: Int,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (mode) {
            0 -> {
                val message = value as String
                fragment.clearAlert()
                fragment.showMessageDialog(message)
            }

            1 -> {
                val hasError = value as Boolean
                if (hasError) {
                    fragment.recapController?.updateStepAvailability()
                }
            }

            else -> {
                val floor = value as FloorValue
                (fragment.addressesViewModel.value as CheckoutStateViewModel).setFloor(floor.value)
            }
        }
    }
}
