package checkout;

import app.checkout3.ErrorCallback;

public interface EditOrderView extends ErrorCallback {
    void showError(final String message);

    void showInfo(final String message);

    /**
     * Called by the recap's retry action while the recap view model is not enabled.
     */
    void onRetry();
}
