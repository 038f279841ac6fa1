package app.ui.alert;

import app.base.ActivityCallbacks;
import app.ui.snackbar.SnackbarMessage;

import it.rallenex.rallenex.data.model.alert.InfoAlert;

import s0.z_2;

/**
 * Contract for alerts, messages and loading on top of ActivityCallbacks. CategoriesRoute receives
 * an implementation through DispatchingComposeLambda.
 */
public interface AlertView extends ActivityCallbacks {
    void showAlertDialog(SnackbarMessage snackbarMessage);

    void showInfoAlert(InfoAlert infoAlert);

    void clearAlert();

    void showError2(Throwable th);

    void showMessage(CharSequence charSequence);

    void showBanner(z_2 banner);

    boolean isAlertShown();

    void dismissAlert();

    void showTitle(String str);

    void clearMessages();

    void setLoading(boolean z);

    void showRetry();
}
