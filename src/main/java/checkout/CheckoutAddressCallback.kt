/*
 * Handles one of three checkout callbacks, chosen by the kind fixed at construction. Kind 0 stores
 * the saved address's id as the payment card and refetches the payment, voucher and recap
 * sections. Kind 1 refreshes the recap on true. Any other kind expands and scrolls to the
 * delivery-address section, or collapses it. The argument is cast with as, so a value of the wrong
 * type for the kind throws ClassCastException.
 */
package checkout

import it.rallenex.rallenex.data.model.address.SaveAddress
import it.rallenex.rallenex.feature.checkout.CheckoutFragment

class CheckoutAddressCallback(
    private val fragment: CheckoutFragment,
    private val kind: Int
) : Function1<Any?, Unit> {

    override fun invoke(p1: Any?) {
        val fragmentRef = fragment

        when (kind) {
            0 -> {
                val address = p1 as SaveAddress
                val viewModel = fragmentRef.recapController
                // With no recap controller, neither the card id is set nor the fetch runs.
                if (viewModel != null) {
                    viewModel.paymentMethodCardId = address.id
                    viewModel.fetchCheckout(setOf("payment_method", "meal_vouchers", "recap"))
                }
            }

            1 -> {
                val result = p1 as Boolean
                if (result) {
                    val recapController = fragmentRef.recapController
                    recapController?.refresh()
                }
            }

            else -> {
                val result = p1 as Boolean
                if (result) {
                    fragmentRef.deliveryAddressViewModel.expand()
                    fragmentRef.scrollToSection(fragmentRef.binding.deliveryAddressSection)
                } else {
                    fragmentRef.deliveryAddressViewModel.collapse()
                }
            }
        }
    }
}
