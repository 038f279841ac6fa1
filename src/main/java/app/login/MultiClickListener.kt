/*
 * A click listener that uses an integer code to choose among date picker, filter dialog,
 * information zone and banner actions. It casts the stored target to the type each code expects.
 */
package app.login

import android.view.View
import com.google.android.material.datepicker.u_2
import com.onetrust.otpublishers.headless.UI.fragment.P_2
import com.stripe.android.stripe3ds2.views.InformationZoneView
import it.rallenex.rallenex.feature.authentication.login.LoginFragment
import zendesk.ui.android.common.buttonbanner.ButtonBannerView

class MultiClickListener(
    private val target: Any,
    private val code: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (code) {
            0 -> (target as LoginFragment).authenticationPresenter
            1 -> {
                val picker = target as u_2
                // The confirm control is enabled or disabled from the selection state before the
                // toggle runs.
                picker.Q.isEnabled = picker.E().isSelectionComplete
                picker.O.toggle()
                // Flips D between 0 and 1; any value other than 1 becomes 1.
                picker.D = if (picker.D == 1) 0 else 1
                picker.I(picker.O)
                picker.H()
            }
            2 -> {
                val fragment = target as P_2
                // Shows the filter fragment only when it is not already added, so it is not added
                // twice.
                if (!fragment.y.isAdded) {
                    fragment.y.D(fragment.requireActivity().supportFragmentManager, "OT_SDK_FILTER")
                }
            }
            3 -> InformationZoneView.a(target as InformationZoneView, view)
            else -> {
                val banner = target as ButtonBannerView
                banner.s.b_5.invoke()
                banner.z.cancel()
                banner.h()
            }
        }
    }
}
