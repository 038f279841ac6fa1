// Stand-in for OneTrust's com.onetrust.otpublishers.headless.Internal.Log.OTLogger (OneTrust SDK is not
// served by any registry here): a(priority, tag, message) writes to the Android log.
package com.onetrust.otpublishers.headless.Internal.Log;

import android.util.Log;

public final class OTLogger {
    private OTLogger() {
    }

    public static void a(int priority, String tag, String message) {
        Log.println(priority, tag, message == null ? "null" : message);
    }
}
