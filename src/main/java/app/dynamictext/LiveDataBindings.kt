package app.dynamictext

import androidx.lifecycle.LifecycleOwner
import app.bridge3.RecaptchaStateSource
import app.ui.alert.AlertView

/**
 * Each load-state event is forwarded to the alert view as a message.
 */
internal fun RecaptchaStateSource.observeErrors(owner: LifecycleOwner, alertView: AlertView) {
    loadState.observeEvent(owner) {
        alertView.applyEvent(it)
    }
}

internal fun RecaptchaStateSource.observeLoading(
    owner: LifecycleOwner,
    alertView: AlertView?
) {
    // A null alert view means nothing is observed.
    alertView?.let {
        // binds messageState changes to the showLoading and hideLoading of the alert view
        val showLoading: () -> Unit = it::showLoading
        val hideLoading: () -> Unit = it::hideLoading
        // A null value counts as not loading and hides the indicator.
        val onLoadingChanged: (Boolean?) -> Unit = { isLoading ->
            if (isLoading == true) showLoading() else hideLoading()
        }
        messageState.observe(owner, onLoadingChanged)
    }
}
