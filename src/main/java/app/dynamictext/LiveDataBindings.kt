package app.dynamictext

import androidx.lifecycle.LifecycleOwner
import app.bridge3.RecaptchaStateSource
import app.ui.alert.AlertView

/**
 * Each load-state event is forwarded to the alert view: a failed load (true) offers a retry, any
 * other load dismisses the alert.
 */
fun RecaptchaStateSource.observeErrors(owner: LifecycleOwner, alertView: AlertView) {
    loadState.observeWith(owner) { failed ->
        if (failed) alertView.showRetry() else alertView.dismissAlert()
    }
}

fun RecaptchaStateSource.observeLoading(
    owner: LifecycleOwner,
    alertView: AlertView?
) {
    // A null alert view means nothing is observed.
    alertView?.let {
        // binds messageState changes to the showLoading and hideLoading of the alert view
        val showLoading: () -> Unit = { it.setLoading(true) }
        val hideLoading: () -> Unit = { it.setLoading(false) }
        // A null value counts as not loading and hides the indicator.
        val onLoadingChanged: (Boolean?) -> Unit = { isLoading ->
            if (isLoading == true) showLoading() else hideLoading()
        }
        messageState.observe(owner, onLoadingChanged)
    }
}
