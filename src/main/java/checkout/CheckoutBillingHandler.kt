/*
 * Handles three checkout fragment events, chosen by the mode given at construction. Mode 0 expands
 * the delivery slot section when the flag is true. Mode 1 opens the address form to edit a billing
 * address. Any other mode refreshes step availability when saving reports true. Each mode casts
 * the value to its own type, so a caller must pair the mode with the matching value or the cast
 * throws.
 */
package checkout

import app.navigation2.AppRoute
import it.rallenex.rallenex.data.model.NavigationArgs
import it.rallenex.rallenex.data.model.address.BillingAddress
import it.rallenex.rallenex.data.model.checkout.CheckoutPaymentMethod
import it.rallenex.rallenex.feature.checkout.CheckoutFragment

class CheckoutBillingHandler(
    val fragment: CheckoutFragment,
    val mode: Int,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (mode) {
            0 -> {
                val selected = value as Boolean
                if (selected) {
                    fragment.expandSection("delivery_slot")
                }
            }

            1 -> {
                val billingAddress = value as BillingAddress
                val viewModel = fragment.paymentMethodViewModel
                val paymentMethod: CheckoutPaymentMethod? = viewModel.selectedPaymentMethod
                // Nothing happens without a selected payment method, because its
                // billingAddressForm supplies the form to open.
                if (paymentMethod != null) {
                    fragment.navigationHandler.navigateToRoute(
                        AppRoute.AddressFormRoute(
                            addressForm = paymentMethod.billingAddressForm,
                            addressFormData = billingAddress.data,
                            formHeader = billingAddress.id,
                            link = "add-address",
                            args = fragment.recapController?.navigationArgs ?: NavigationArgs(),
                        ),
                    )
                }
            }

            else -> {
                val saved = value as Boolean
                if (saved) {
                    fragment.recapController?.updateStepAvailability()
                }
            }
        }
    }
}
