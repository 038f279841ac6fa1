/*
 * Fetches the UiModeManager system service for a context, returned untyped as Object.
 */
package app.ads;

import android.app.UiModeManager;
import android.content.Context;

public final class UiModeHelper {
    public static Object getUiModeService(Context context) {
        return context.getSystemService(UiModeManager.class);
    }
}
