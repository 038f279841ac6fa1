package address

import android.view.View
import com.facebook.login.DeviceAuthDialog
import com.stripe.android.paymentsheet.PaymentSheetActivity
import it.rallenex.rallenex.feature.address.search.SearchAddressFragment

/**
 * cfStatus selects the action, and target must have the matching type or the cast throws.
 */
class ViewClickListener(val target: Any, val cfStatus: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (cfStatus) {
            0 -> (target as SearchAddressFragment).locateUser()
            1 -> (target as DeviceAuthDialog).G()
            else -> {
                // Any cfStatus other than 0 or 1 takes this branch.
                PaymentSheetActivity.T(target as PaymentSheetActivity, view)
            }
        }
    }
}
