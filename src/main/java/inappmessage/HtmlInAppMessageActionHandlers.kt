/*
 * Static, Java-callable fallbacks for the Braze HTML in-app message action listener, one per
 * action type. No body reads the listener, message, URL or query bundle, so a null listener
 * changes nothing.
 */
package inappmessage

import android.os.Bundle
import com.braze.models.inappmessage.IInAppMessage
import com.braze.ui.inappmessage.listeners.IHtmlInAppMessageActionListener

/**
 * Default handlers: they ignore the action and report it as not handled.
 */
object HtmlInAppMessageActionHandlers {
    /**
     * Unlike the other three, this returns Unit, so a custom event gives the caller no handled
     * flag to check.
     */
    @JvmStatic
    fun handleCustomEvent(
        listener: IHtmlInAppMessageActionListener?,
        inAppMessage: IInAppMessage,
        url: String,
        queryBundle: Bundle
    ) {
    }

    @JvmStatic
    fun handleCloseClick(
        listener: IHtmlInAppMessageActionListener?,
        inAppMessage: IInAppMessage,
        url: String,
        queryBundle: Bundle
    ): Boolean {
        return false
    }

    @JvmStatic
    fun handleNewsfeedClick(
        listener: IHtmlInAppMessageActionListener?,
        inAppMessage: IInAppMessage,
        url: String,
        queryBundle: Bundle
    ): Boolean {
        return false
    }

    /**
     * Returns false whatever the url string holds.
     */
    @JvmStatic
    fun handleOtherUrl(
        listener: IHtmlInAppMessageActionListener?,
        inAppMessage: IInAppMessage,
        url: String,
        queryBundle: Bundle
    ): Boolean {
        return false
    }
}
