/*
 * Handles error and edit events for the checkout fragment, by mode. Mode 0 clears the alert and
 * the loading indicator, then posts the string as a message. Mode 1 sets the selected payment
 * method's required-field error when the flag is true. Any other mode opens the address form to
 * edit a delivery address.
 */
package checkout

import app.navigation2.AppRoute
import app.dynamictext.toAnnotatedText
import app.ui.composables.UiEvents
import it.rallenex.rallenex.data.model.NavigationArgs
import it.rallenex.rallenex.data.model.address.DeliveryAddress
import it.rallenex.rallenex.data.model.checkout.CheckoutDeliveryAddress
import it.rallenex.rallenex.feature.checkout.CheckoutFragment

class CheckoutErrorHandler(
    val fragment: CheckoutFragment,
    val mode: Int,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (mode) {
            0 -> {
                val error = value as String
                fragment.clearAlert()
                fragment.hideLoading()
                UiEvents.postMessage(error)
            }

            1 -> {
                val invalid = value as Boolean
                if (invalid) {
                    val viewModel = fragment.paymentMethodViewModel
                    // This is null when there is no selected method or no errorRequired, so
                    // setError then receives null.
                    val error = viewModel.selectedPaymentMethod?.errorRequired?.toAnnotatedText()
                    viewModel.setError(error)
                }
            }

            else -> {
                val voucher = value as DeliveryAddress
                // Returns without navigating when no checkout delivery address data is loaded,
                // since its form and titleEdit are needed.
                val address: CheckoutDeliveryAddress = fragment.deliveryAddressViewModel.checkoutDeliveryAddress ?: return
                fragment.navigationHandler.navigateToRoute(
                    AppRoute.AddressFormRoute(
                        formId = address.titleEdit,
                        addressForm = address.form,
                        addressFormData = voucher.data,
                        formHeader = voucher.id,
                        link = "add-address",
                        args = fragment.recapController?.navigationArgs ?: NavigationArgs(),
                    ),
                )
            }
        }
    }
}
