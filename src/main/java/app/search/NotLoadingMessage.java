package app.search;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import widgets.SnackbarHost;

import kotlin.jvm.functions.Function2;

/**
 * Shows a fixed snackbar text.
 */
public final class NotLoadingMessage implements Function2 {
 public static final NotLoadingMessage instance = new NotLoadingMessage();

    @Override
    public final Object invoke(Object arg0, Object arg1) {
        Composer composer = (Composer) arg0;
        // This is the inverse of the usual check. The text is shown unless the low bits equal 2
        // and composer.getSkipping() is true.
        if ((((Number) arg1).intValue() & 3) != 2 || !composer.getSkipping()) {
            SnackbarHost.show("I'm not loading", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

}
