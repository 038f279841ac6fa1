/*
 * Runnable that dismisses the given bottom bar when run, for posting to a handler or view.
 */
package app.snackbar;

import com.google.android.material.snackbar.BaseTransientBottomBar;

public final class BarDismissRunnable implements Runnable {

    public final BaseTransientBottomBar bar;

    public BarDismissRunnable(BaseTransientBottomBar baseTransientBottomBar) {
        this.bar = baseTransientBottomBar;
    }

    @Override
    public final void run() {
        bar.dismiss();
    }
}
