/*
 * Handles two checkout fragment events by mode. Mode 0 selects a saved delivery address and
 * refetches the steps it affects. Any other mode, when the flag is true, reloads payment methods
 * and shows the payment section.
 */
package checkout

import android.view.View
import it.rallenex.rallenex.data.model.address.SaveAddress
import it.rallenex.rallenex.feature.checkout.CheckoutFragment

class CheckoutSelectionHandler(
    val fragment: CheckoutFragment,
    val mode: Int,
) : (Any?) -> Unit {
    override fun invoke(arg: Any?) {
        when (mode) {
            0 -> {
                val saveAddress = arg as SaveAddress
                // Without a recap controller nothing is set or fetched. A null address id still
                // triggers the refetch.
                val viewModel = fragment.recapController ?: return
                saveAddress.id?.let { viewModel.deliveryAddressId = it }
                viewModel.fetchCheckout(
                    listOf("delivery_address", "meal_vouchers", "recap"),
                )
            }

            else -> {
                val selected = arg as Boolean
                if (selected) {
                    val paymentSection = fragment.binding.paymentSection
                    fragment.paymentMethodViewModel.reload()
                    paymentSection.scrollView.visibility = View.VISIBLE
                }
            }
        }
    }
}
