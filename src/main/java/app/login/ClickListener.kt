/*
 * A single click listener that uses an integer code to choose an action, and casts its stored
 * target to match. A code paired with a target of another type throws ClassCastException on click.
 */
package app.login

import android.view.View
import app.dialog.ConfirmationDialog
import com.braze.ui.inappmessage.DefaultInAppMessageViewWrapper
import com.onetrust.otpublishers.headless.UI.fragment.P_2
import it.rallenex.rallenex.feature.authentication.login.LoginFragment
import zendesk.ui.android.common.buttonbanner.ButtonBannerView

class ClickListener(
    private val target: Any,
    private val code: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (code) {
            0 -> (target as LoginFragment).authenticationPresenter
            1 -> (target as P_2).a()
            2 -> DefaultInAppMessageViewWrapper.c(target as DefaultInAppMessageViewWrapper, view)
            3 -> {
                val dialog = target as ConfirmationDialog
                // The confirm callback runs before the dialog is dismissed.
                dialog.rendering.onConfirm.invoke()
                dialog.dismiss()
            }
            else -> {
                val banner = target as ButtonBannerView
                // Runs the banner's callback, cancels z, then calls h, in that order.
                banner.s.b_5.invoke()
                banner.z.cancel()
                banner.h()
            }
        }
    }
}
