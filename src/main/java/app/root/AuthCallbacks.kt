package app.root

import androidx.compose.material3.SnackbarVisuals
import androidx.compose.ui.graphics.Color
import it.rallenex.rallenex.data.model.alert.InfoAlert

/**
 * What the root activity offers the screens it hosts: messages, alerts, the loading overlay, the
 * busy flag and the status bar color.
 */
interface AuthCallbacks {
    fun showSnackbar(snackbarVisuals: SnackbarVisuals)

    fun showInfoAlert(alert: InfoAlert)

    fun showMessage(message: CharSequence)

    fun handleError(error: Throwable)

    fun showErrorDialog()

    fun dismissDialog()

    fun showModal(link: String)

    fun showLoadingOverlay()

    fun hideLoadingOverlay()

    fun isBusy(): Boolean

    fun setBusy(value: Boolean)

    fun updateStatusBarColor(color: Color?)
}
