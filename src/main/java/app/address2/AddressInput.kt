/*
 * Pairs an address form definition with its data as a closed choice between delivery and billing,
 * so a when over the two needs no else branch.
 */
package app.address2

import it.rallenex.rallenex.data.model.address.BillingAddressForm
import it.rallenex.rallenex.data.model.address.BillingAddressFormData
import it.rallenex.rallenex.data.model.address.DeliveryAddressForm
import it.rallenex.rallenex.data.model.address.DeliveryAddressFormData

sealed class AddressInput {
    class DeliveryInput(
        val form: DeliveryAddressForm,
        val formData: DeliveryAddressFormData,
    ) : AddressInput()

    class BillingInput(
        val form: BillingAddressForm,
        val formData: BillingAddressFormData,
    ) : AddressInput()
}
