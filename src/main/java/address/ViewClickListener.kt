package address

import android.view.View
import it.rallenex.rallenex.feature.address.search.SearchAddressFragment

/**
 * cfStatus selects the action, and target must have the matching type or the cast throws.
 */
class ViewClickListener(val target: Any, val cfStatus: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (cfStatus) {
            0 -> (target as SearchAddressFragment).locateUser()
            // R8 merged click handlers of the Facebook (DeviceAuthDialog) and Stripe
            // (PaymentSheetActivity) SDKs into this class as cases 1 and 2; those belong to the
            // served SDKs themselves, so only the app's case stays.
            else -> throw IllegalArgumentException("cfStatus $cfStatus")
        }
    }
}
