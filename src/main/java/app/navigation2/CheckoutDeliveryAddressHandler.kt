/*
 * Serves as a one-argument callback whose branch is fixed by mode. Mode 0 takes a User, matches
 * the string in data against RoutePatterns.SAVINGS and opens the savings route with query args
 * from the URI in source. Other modes take a Boolean. On true, the view model's delivery address,
 * if present, seeds the fragment's address form, and the section's address switcher is then passed
 * to b2_2.J with 0; false does nothing.
 */
package app.navigation2

import address2.AddressFormViewModel
import app.checkout4.CheckoutDeliveryAddressViewModel
import com.google.android.gms.internal.measurement.b2_2
import it.rallenex.rallenex.data.model.NavigationArgs
import it.rallenex.rallenex.data.model.authentication.User
import it.rallenex.rallenex.feature.checkout.CheckoutFragment
import it.rallenex.rallenex.feature.checkout.deliveryaddress.CheckoutDeliveryAddressSection
import java.net.URI

class CheckoutDeliveryAddressHandler : Function1<Any?, Unit> {

    // 0: opens the savings route, otherwise handles the delivery address toggle
    val mode: Int
    val data: Any?
    val target: Any?
    val source: Any?

    constructor(
        data: Any?,
        target: Any?,
        source: Any?,
        mode: Int
    ) {
        this.mode = mode
        this.data = data
        this.target = target
        this.source = source
    }

    override fun invoke(value: Any?) {
        when (mode) {
            0 -> {
                invoke(value as User)
            }

            else -> {
                // Smart-casts value so the if below reads it as a Boolean; a non-Boolean throws
                // ClassCastException.
                value as Boolean
                if (value) {
                    ((data as CheckoutDeliveryAddressViewModel)
                        .checkoutDeliveryAddress
                        ?.let {
                            ((source as CheckoutFragment)
                                .addressesViewModel
                                    as AddressFormViewModel)
                                .initForm(
                                    it.form,
                                    it.formData,
                                    it.formData.addressId,
                                    it.formData.locationId
                                )
                        })
                    // Runs even when checkoutDeliveryAddress is null, since it sits outside the
                    // let block.
                    b2_2.J(
                        (target as CheckoutDeliveryAddressSection).addressSwitcher,
                        0
                    )
                }
            }
        }
    }

    private fun invoke(value: User) {
        // Groups 0 and 1 of the match supply locationId and storeId; the full string in data is
        // passed on unchanged as the route's last argument.
        val match = AppUtils.matchEntireOrThrow(RoutePatterns.SAVINGS, data as String)
        val locationId = AppUtils.getGroupValue(match, 0)
        val storeId = AppUtils.getGroupValue(match, 1)
        val uri = source as URI
        val navigator = target as NavigationHandler
        val queryArgs = navigator.parseQueryParams(uri)
        navigator.navigateToRoute(
            AppRoute.SavingsRoute(
                NavigationArgs(queryArgs),
                locationId,
                storeId,
                data
            )
        )
    }
}
