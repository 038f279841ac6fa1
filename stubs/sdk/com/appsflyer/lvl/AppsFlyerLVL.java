// Stand-in for AppsFlyer's optional License Verification Library, com.appsflyer.lvl.AppsFlyerLVL
// (com.appsflyer:lvl is not served here and the app does not ship it). The AppsFlyer SDK names it in a
// method it calls when consent stops or resumes the SDK; on a device without the library that call fails
// and the SDK catches it. The JVM's verifier, unlike Android's, needs the types to exist to load the SDK's
// class at all, so they stand here, and checkLicense fails as the absent library does: no license check
// is ever reported as passed.
package com.appsflyer.lvl;

import android.content.Context;

public final class AppsFlyerLVL {
    private AppsFlyerLVL() {
    }

    /** The result callback the SDK hands to checkLicense. */
    public interface resultListener {
        void onLvlResult(String signedData, String signature);

        void onLvlFailure(Exception error);
    }

    public static void checkLicense(long nonce, Context context, resultListener listener) {
        throw new UnsupportedOperationException("AppsFlyer's license verification library is not part of the app");
    }
}
