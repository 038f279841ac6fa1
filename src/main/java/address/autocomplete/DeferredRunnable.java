package address.autocomplete;

import android.app.Activity;

import androidx.core.app.ActivityCompat;

import app.helpers.KeyboardUtilsKt;
import it.rallenex.rallenex.feature.address.autocomplete.AutocompleteAddressFragment;

import kotlin.jvm.functions.Function0;

/**
 * Runs one deferred action on target, chosen by kind. The target's runtime type must match its
 * kind, or the cast throws ClassCastException.
 */
public final class DeferredRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public DeferredRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Object target;
        target = this.target;
        // Kind 0 shows the keyboard on the fragment's search input, kind 2 recreates an Activity,
        // and any other kind invokes target as a Function0.
        switch (this.kind) {
            case 0:
                KeyboardUtilsKt.showKeyboard(((AutocompleteAddressFragment) target).getBinding().searchEditText);
                return;
            case 2:
                // Recreates the activity unless it is finishing (ActivityCompat picks the way that
                // works on the running API level).
                Activity activity = (Activity) target;
                if (!activity.isFinishing()) {
                    ActivityCompat.recreate(activity);
                }
                return;
            default:
                ((Function0) target).invoke();
                return;
        }
    }
}
