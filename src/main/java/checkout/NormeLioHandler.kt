/*
 * Handles three checkout fragment events by mode. Mode 0 expands the notes section when the flag
 * is true. Mode 1 clears the payment method data and state when the flag is true. Any other mode
 * registers a UiAction with the recap controller.
 */
package checkout

import app.architecture.UiAction
import app.resource.Event
import it.rallenex.rallenex.feature.checkout.CheckoutFragment

class NormeLioHandler(
    val fragment: CheckoutFragment,
    val mode: Int,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (mode) {
            0 -> {
                val selected = value as Boolean
                if (selected) {
                    fragment.expandSection("notes")
                }
            }

            1 -> {
                val expanded = value as Boolean
                if (!expanded) return
                val viewModel = fragment.paymentMethodViewModel
                // An Event wrapping null replaces the last emitted payment method data before the
                // payment state is cleared.
                viewModel.paymentMethodData.value = Event(null)
                viewModel.clearPaymentState()
            }

            else -> {
                val action = value as UiAction
                fragment.recapController?.register(action)
            }
        }
    }
}
