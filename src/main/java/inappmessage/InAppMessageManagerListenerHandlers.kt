/*
 * Static, Java-callable fallbacks, one per Braze in-app message manager listener callback, each
 * taking the nullable listener first. No body reads its arguments, so passing null for the
 * listener changes nothing. Five return Unit and the two Boolean callbacks without a closer return
 * false. The two that take an InAppMessageCloser always throw.
 */
package inappmessage

import android.view.View
import com.braze.models.inappmessage.IInAppMessage
import com.braze.models.inappmessage.MessageButton
import com.braze.support.BrazeFunctionNotImplemented
import com.braze.ui.inappmessage.InAppMessageCloser
import com.braze.ui.inappmessage.listeners.IInAppMessageManagerListener

/**
 * Default handlers: they ignore the event, report it as not handled,
 * or signal that the callback is not implemented.
 */
object InAppMessageManagerListenerHandlers {
    @JvmStatic
    fun onInAppMessageReceived(listener: IInAppMessageManagerListener?, inAppMessage: IInAppMessage) {
    }

    @JvmStatic
    fun onInAppMessageViewOpened(
        listener: IInAppMessageManagerListener?,
        inAppMessageView: View,
        inAppMessage: IInAppMessage
    ) {
    }

    @JvmStatic
    fun onInAppMessageViewClosed(
        listener: IInAppMessageManagerListener?,
        inAppMessageView: View,
        inAppMessage: IInAppMessage
    ) {
    }

    @JvmStatic
    fun onInAppMessageViewDismissed(
        listener: IInAppMessageManagerListener?,
        inAppMessageView: View,
        inAppMessage: IInAppMessage
    ) {
    }

    /**
     * Gives false for any button, whatever message or button is passed.
     */
    @JvmStatic
    fun onMessageButtonClicked(
        listener: IInAppMessageManagerListener?,
        inAppMessage: IInAppMessage,
        button: MessageButton
    ): Boolean {
        return false
    }

    /**
     * The throw is unconditional, so no Boolean result is ever produced and callers must catch
     * BrazeFunctionNotImplemented, which is thrown as an object without being constructed.
     */
    @JvmStatic
    @Throws(BrazeFunctionNotImplemented::class)
    fun handleMessageButtonClicked(
        listener: IInAppMessageManagerListener?,
        inAppMessage: IInAppMessage,
        button: MessageButton,
        inAppMessageCloser: InAppMessageCloser?
    ): Boolean {
        throw BrazeFunctionNotImplemented
    }

    @JvmStatic
    fun onMessageReceived(listener: IInAppMessageManagerListener?, inAppMessage: IInAppMessage): Boolean {
        return false
    }

    @JvmStatic
    @Throws(BrazeFunctionNotImplemented::class)
    fun handleMessageClose(
        listener: IInAppMessageManagerListener?,
        inAppMessage: IInAppMessage,
        inAppMessageCloser: InAppMessageCloser?
    ): Boolean {
        // Like handleMessageButtonClicked, this always throws, whether or not a closer is passed.
        throw BrazeFunctionNotImplemented
    }

    @JvmStatic
    fun onMessageDismissed(listener: IInAppMessageManagerListener?, inAppMessage: IInAppMessage) {
    }
}
