/*
 * Declares what a screen host offers for user feedback, from snackbars, errors and banners to
 * titles, loading and retry, on top of ActivityCallbacks. Two default methods forward to other
 * members, so implementors supply only the abstract ones.
 */
package app.ui.alert;

import app.base.ActivityCallbacks;
import app.snackbar.SnackbarMessage;

import it.rallenex.rallenex.data.model.alert.InfoAlert;

import it.rallenex.rallenex.data.model.Banner;

public interface AlertView extends ActivityCallbacks {
    void showSnackbar(SnackbarMessage snackbarMessage);

    void showError(Throwable throwable);

    /** Shown as the host's snackbar unless the screen draws alerts itself. */
    default void showAlertDialog(SnackbarMessage snackbarMessage) {
        showSnackbar(snackbarMessage);
    }

    void showInfoAlert(InfoAlert infoAlert);

    void clearAlert();

    /**
     * Forwards the throwable unchanged to showError, so overriding showError also changes what
     * this reports.
     */
    default void showError2(Throwable th) {
        showError(th);
    }

    void showMessage(CharSequence charSequence);

    void showBanner(Banner banner);

    boolean isAlertShown();

    void dismissAlert();

    void showTitle(String str);

    void clearMessages();

    void setLoading(boolean z);

    void showRetry();
}
