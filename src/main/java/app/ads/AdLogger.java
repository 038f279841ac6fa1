/*
 * Verbose logging helper that splits long messages into chunks before writing them under the
 * AdLogger tag.
 */
package app.ads;

import android.util.Log;

import app.bridge.BaseLogger;

import com.google.android.gms.internal.ads.JM;
import com.google.android.gms.internal.ads.KM;
import com.google.android.gms.internal.ads.V6_2;
import com.google.android.gms.internal.ads.xc_2;

import java.util.Iterator;

public final class AdLogger extends BaseLogger {
    public static void logChunked(String message) {
        // Only messages longer than 4000 characters get past this check; null or shorter messages,
        // or verbose logging being off, return with nothing written.
        if (!isVerboseLoggable() || message == null || message.length() <= 4000) {
            return;
        }
        V6_2 splitter = BaseLogger.splitter;
        Iterator iterator = ((KM) splitter.b).f(splitter, message);
        while (true) {
            JM chunks = (JM) iterator;
            if (!chunks.hasNext()) {
                return;
            }
            String chunk = (String) chunks.next();
            Log.v("AdLogger", chunk);
        }
    }

    public static boolean isVerboseLoggable() {
        // Level 2 is Android's VERBOSE; both it and the Boolean read from xc_2.a must be on.
        return BaseLogger.isLoggable(2) && ((Boolean) xc_2.a.f()).booleanValue();
    }
}
