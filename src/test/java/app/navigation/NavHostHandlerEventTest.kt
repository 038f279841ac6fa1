/*
 * Hands a CustomSnackBar UI event to a NavHostHandler built over a recording alert view, then
 * checks that the view was asked to show exactly that snackbar.
 */
package app.navigation

import app.snackbar.SnackbarMessage
import app.ui.alert.AlertView
import app.ui.composables.UiEvents
import it.rallenex.rallenex.data.model.Banner
import it.rallenex.rallenex.data.model.alert.InfoAlert
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The UI events' side of NavHostHandler (any kind but 0): a custom snackbar event shows its
 * snackbar on the attached alert view.
 */
@RunWith(RobolectricTestRunner::class)
class NavHostHandlerEventTest {

    /**
     * An AlertView that keeps every snackbar it is asked to show and does nothing for every other
     * call. This lets the test compare precisely what reached the view.
     */
    private class Alert : AlertView {
        val snackbars = mutableListOf<SnackbarMessage>()
        override fun showSnackbar(snackbarMessage: SnackbarMessage) { snackbars += snackbarMessage }
        override fun showError(throwable: Throwable) = Unit
        override fun showInfoAlert(infoAlert: InfoAlert) = Unit
        override fun clearAlert() = Unit
        override fun showMessage(charSequence: CharSequence) = Unit
        override fun showBanner(banner: Banner) = Unit
        override fun isAlertShown() = false
        override fun dismissAlert() = Unit
        override fun showTitle(str: String) = Unit
        override fun clearMessages() = Unit
        override fun setLoading(z: Boolean) = Unit
        override fun showRetry() = Unit
    }

    @Test
    fun aCustomSnackBarShowsItsSnackbar() {
        val alert = Alert()
        val snackbar = SnackbarMessage("Indirizzo salvato")

        NavHostHandler(alert, null, 1).invoke(UiEvents.UiEvent.CustomSnackBar(snackbar))

        // Comparing the whole list checks that the message arrived once and unchanged, and that
        // nothing else was shown as a snackbar.
        assertEquals(listOf(snackbar), alert.snackbars)
    }
}
