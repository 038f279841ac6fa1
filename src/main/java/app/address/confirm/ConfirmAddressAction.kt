/*
 * Runs one of three actions, chosen by kind, each time it is invoked, after casting target to the
 * type that action needs. Kind 2 saves the address from the form, kind 3 navigates to an empty
 * route, and any other kind calls the billing address listener.
 */
package app.address.confirm

import it.rallenex.rallenex.data.model.address.DeliveryAddressForm
import it.rallenex.rallenex.feature.checkout.paymentmethod.CheckoutPaymentMethodSection
import it.rallenex.rallenex.feature.profile.address.add.AddAddressFragment
import app.navigation2.AppNavigator
import app.navigation2.EmptyRoute

class ConfirmAddressAction(
    private val target: Any,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            2 -> {
                // Builds an address from the current form and saves it
                val f = target as AddAddressFragment
                // Returns without saving if the fragment has no args holder or no form adapter
                // yet.
                val vm = f.addressArgsHolder ?: return
                val ad = f.formAdapter ?: return
                // The second argument is true only when the form is a DeliveryAddressForm; a null
                // result skips the save.
                ad.buildSaveAddress(vm.getForm(), vm.getForm() is DeliveryAddressForm, vm.locationId, vm.country)
                    ?.let { vm.saveAddressClicked(it) }
            }
            // If target does not match the type cast for kind, this throws ClassCastException.
            3 -> (target as AppNavigator).navigateToRoute(EmptyRoute())
            else -> (target as CheckoutPaymentMethodSection).billingAddressListener?.invoke()
        }
    }
}
