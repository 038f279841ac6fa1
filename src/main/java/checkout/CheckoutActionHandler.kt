/*
 * Passes one untyped value to the checkout fragment, depending on the mode fixed at construction.
 * Mode 0 registers a UiAction with the recap controller. Any other mode shows the string in a
 * message dialog. The cast throws if the value does not match the mode.
 */
package checkout

import app.architecture.UiAction
import it.rallenex.rallenex.feature.checkout.CheckoutFragment

class CheckoutActionHandler(
    val fragment: CheckoutFragment,
    val mode: Int,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (mode) {
            0 -> {
                val action = value as UiAction
                fragment.recapController?.register(action)
            }

            else -> {
                val error = value as String
                fragment.clearAlert()
                fragment.showMessageDialog(error)
            }
        }
    }
}
