/*
 * Dispatches by kind. Kind 0 clears the chosen card and refetches the payment, voucher and recap
 * sections, whatever boolean it gets. Kind 1 shows a tapped payment method's disabled disclaimer,
 * if it has one. Other kinds show the discount code as an error, but only while the recap is not
 * enabled.
 */
package checkout

import it.rallenex.rallenex.data.model.checkout.PaymentMethod
import it.rallenex.rallenex.feature.checkout.CheckoutFragment

class CheckoutResetCallback(
    private val fragment: CheckoutFragment,
    private val kind: Int
) : Function1<Any?, Unit> {

    override fun invoke(p1: Any?) {
        val fragmentRef = fragment

        when (kind) {
            0 -> {
                val selectedCards = p1 as Boolean
                fragmentRef.recapController?.let {
                    // Clearing the id first makes the refetch run with no card selected.
                    it.paymentMethodCardId = null
                    it.fetchCheckout(setOf("payment_method", "meal_vouchers", "recap"))
                }
            }

            1 -> {
                val itemResult = p1 as PaymentMethod
                itemResult.disabledDisclaimer?.let { fragmentRef.showMessage(it) }
            }

            else -> {
                val discountCode = p1 as String
                val recapViewModel = fragmentRef.recapViewModel
                // When the recap is enabled, the error is dropped; a null listener drops it too.
                if (!recapViewModel.enabled) {
                    recapViewModel.listener?.showError(discountCode)
                }
            }
        }
    }
}
