/*
 * Sends one suspend call to one of several receivers, chosen by an integer index that is fixed
 * when the object is built. invoke casts the receiver and the parameter to the types its branch
 * expects and forwards the call, so a receiver or parameter of the wrong type throws at the cast.
 * Index 3 either publishes a location-selected event or navigates to address autocomplete,
 * depending on the map address coordinates. Any index outside 0–5 treats the receiver as a
 * checkout fragment and starts a payment data load. Branches with no useful value end in `.let {
 * }`, so invoke returns Unit for them.
 */
package app.bridge3

import app.screen.ScreenRepository
import app.checkout3.CheckoutBaseFragment
import app.address4.AddressSaveViewModel
import address.SearchAddressViewModel
import address.SearchAddressEvent.LocationSelected
import app.navigation2.Route.AutocompleteAddressRoute
import it.rallenex.rallenex.data.model.address.MapsAddress
import it.rallenex.rallenex.data.model.address.SaveAddress
import it.rallenex.rallenex.feature.velralix.pickingconfirm.PickingConfirmFragment
import it.rallenex.rallenex.feature.extendedcampaigns.ExtendedCampaignsFragment
import com.google.android.gms.wallet.AutoResolveHelper
import com.google.android.gms.wallet.PaymentDataRequest

/**
 * Both values are fixed for the instance, so each instance always runs the same branch, and
 * receiver must already match that branch's cast.
 */
class ReferenceInvoker(
    private val index: Int,
    private val receiver: Any?
) {
    /**
     * A null parameter throws at the cast in every branch, because each one casts to a non-null
     * type.
     */
    suspend operator fun invoke(parameter: Any?): Any? {
        when (index) {
            0 -> return (receiver as ScreenRepository).emailAuth()
            1 -> return (receiver as PickingConfirmFragment).showMessage(parameter as CharSequence)
            2 -> return (receiver as ExtendedCampaignsFragment).showMessage(parameter as CharSequence)
            3 -> {
                val data = parameter as MapsAddress
                return (receiver as SearchAddressViewModel).run {
                    val latitude = data.lat
                    val longitude = data.lng
                    // Both coordinates are required: lat 45.0 with lng null goes to the navigation
                    // branch, just as two nulls do.
                    if (latitude != null && longitude != null) {
                        // The last coordinates are stored before the event is added, so the view
                        // model already holds them when the event is emitted.
                        lastLatitude = latitude
                        lastLongitude = longitude
                        addEvent(LocationSelected(latitude, longitude, 20f))
                    } else {
                        // Navigation reuses the screen's args.source and passes true as the second
                        // route argument.
                        navigationHandler.navigate(
                            AutocompleteAddressRoute(
                                args.source,
                                true
                            )
                        )
                    }
                }.let { }
            }
            4 -> return (receiver as AddressSaveViewModel).postAddResult(parameter as SaveAddress)
            5 -> return (receiver as AddressSaveViewModel).postSaveResult(parameter as SaveAddress)
            else -> return (receiver as CheckoutBaseFragment).run {
                val data = parameter as PaymentDataRequest
                // With no attached activity nothing is started and the call still returns Unit;
                // otherwise AutoResolveHelper resolves the task and delivers the result to the
                // activity with the request code given here.
                activity?.let { activity ->
                    AutoResolveHelper.resolveTask(
                        paymentDataClient.loadPaymentData(data),
                        activity,
                        666
                    )
                }
            }.let { }
        }
    }
}
