/*
 * Dispatches checkout panel callbacks by kind. Kind 0 expands the payment-method section when
 * given true, and false leaves it unchanged. Kinds above 1 pass the tapped day straight to the
 * delivery slot state.
 */
package checkout

import it.rallenex.rallenex.data.model.availabilities.Day
import it.rallenex.rallenex.feature.checkout.CheckoutFragment

class CheckoutPanelCallback(
    private val fragment: CheckoutFragment,
    private val kind: Int
) : Function1<Any?, Unit> {

    override fun invoke(param: Any?) {
        val fragmentRef = fragment

        when (kind) {
            0 -> {
                val postDate = param as Boolean
                if (postDate) {
                    fragmentRef.expandSection("payment_method")
                }
                return
            }

            1 -> {
                val productSelector = param as Boolean
                if (productSelector) {
                    fragmentRef.recapViewModel
                }
                return
            }

            else -> {
                val item = param as Day
                // The day goes to the slot state object directly, not through a method of the slot
                // view model.
                fragmentRef.deliverySlotViewModel.deliverySlotState.selectDay(item)
                return
            }
        }
    }
}
