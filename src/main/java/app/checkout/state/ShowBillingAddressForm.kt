/*
 * Bundles a billing address form with its form data, and both are required, so neither can be
 * null.
 */
package app.checkout.state

import it.rallenex.rallenex.data.model.address.BillingAddressForm
import it.rallenex.rallenex.data.model.address.BillingAddressFormData

data class ShowBillingAddressForm(
    val billingAddressForm: BillingAddressForm,
    val billingAddressFormData: BillingAddressFormData
)
