/*
 * A single click listener whose actionType picks both the class that target is cast to and the
 * action. With 0 it advances the attachment carousel; 1 to 3 build numbered Event.b_2 objects for
 * fragment listeners; 4 resends a registration confirmation; any other value invokes the header
 * view's a_5 with CLOSE. A target of the wrong class for its actionType throws ClassCastException
 * on click.
 */
package article.attachment

import android.view.View

import com.onetrust.otpublishers.headless.Internal.Log.OTLogger
import com.onetrust.otpublishers.headless.UI.Helper.k_2
import com.onetrust.otpublishers.headless.UI.fragment.l0_2
import com.onetrust.otpublishers.headless.UI.fragment.n_2
import com.onetrust.otpublishers.headless.UI.fragment.u0_2

import it.rallenex.rallenex.feature.authentication.registration.confirmation.RegistrationConfirmationFragment

import zendesk.ui.android.conversation.articleviewer.articleattachmentcarousel.ArticleAttachmentCarouselCellView
import zendesk.ui.android.conversation.conversationextension.conversationextensionheader.ConversationExtensionHeaderView
import zendesk.ui.android.conversation.conversationextension.conversationextensionheader.b_2

internal class MultiActionClickListener(
    private val target: Any,
    private val actionType: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (actionType) {
            0 -> {
                // Scrolls the carousel to the next item that is not fully visible
                val scroller = target as ArticleAttachmentCarouselCellView
                val endVisible = scroller.h.findLastCompletelyVisibleItemPosition()
                val position = scroller.h.findLastVisibleItemPosition()
                // If the last visible item is also fully visible, the next item is the target;
                // otherwise the partly visible one is. Example: last visible 5 and last fully
                // visible 4 gives 5, while both at 5 gives 6.
                val scrollTo = if (position == endVisible) endVisible + 1 else position

                scroller.i.targetPosition = scrollTo
                // targetPosition is set even when this guard fails, but no scroll starts past the
                // last item.
                if (scrollTo < scroller.g.itemCount) {
                    scroller.h.startSmoothScroll(scroller.i)
                }
            }
            1 -> {
                val fragment = target as n_2
                fragment.I().a.saveConsent("Banner - Reject All")
                val event = com.onetrust.otpublishers.headless.Internal.Event.b_2(4)
                val listener = fragment.t
                k_2.s(event, listener)
                fragment.G("Banner - Reject All")
            }
            2 -> {
                val fragment = target as l0_2
                val event = com.onetrust.otpublishers.headless.Internal.Event.b_2(13)
                val listener = fragment.s
                k_2.s(event, listener)
                fragment.n(3)
            }
            3 -> {
                val fragment = target as u0_2
                // The same event object goes to Z2 twice, first with only b and c set, then with e
                // set to "iab", so a listener that keeps the reference sees e change. A null
                // listener is logged at level 6 each time instead of throwing.
                val event = com.onetrust.otpublishers.headless.Internal.Event.b_2(15)
                event.b = fragment.y2
                // c encodes the S toggle as 1 when checked, else 0.
                event.c = if (fragment.S.isChecked) 1 else 0

                val listener = fragment.Z2
                if (listener != null) {
                    listener.a(event)
                } else {
                    OTLogger.a(
                        6, "OneTrust",
                        "Error on sending UI events, listener set was found to be null.This could be because the activity has been recreated. \n Please set listener to get UI event callbacks."
                    )
                }

                event.e = "iab"
                val listenerAfterUpdate = fragment.Z2
                if (listenerAfterUpdate != null) {
                    listenerAfterUpdate.a(event)
                } else {
                    OTLogger.a(
                        6, "OneTrust",
                        "Error on sending UI events, listener set was found to be null.This could be because the activity has been recreated. \n Please set listener to get UI event callbacks."
                    )
                }
            }
            4 -> {
                // Resends the confirmation that belongs to the current flow
                val fragment = target as RegistrationConfirmationFragment
                // A missing presenter or screenKey ends the click silently, as does a transId that
                // matches none of the three flows.
                val presenter = fragment.presenter ?: return
                val screenKey = presenter.screenKey ?: return
                when (presenter.commonArgs.transId) {
                    "registration-email-confirm" -> presenter.resendVerificationEmail(screenKey)
                    "recaptcha-email-confirm" -> presenter.resendRecaptchaConfirmation(screenKey)
                    "forgot-password-email-confirm" -> presenter.resetPassword(screenKey)
                }
            }
            else -> {
                // The unchecked cast assumes a_5 accepts the CLOSE value.
                val view = target as ConversationExtensionHeaderView
                (view.x.a_5 as Function1<Any?, Any?>).invoke(b_2.a_2.CLOSE)
            }
        }
    }
}
