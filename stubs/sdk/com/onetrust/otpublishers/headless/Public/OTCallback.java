// Stand-in for OneTrust's com.onetrust.otpublishers.headless.Public.OTCallback (OneTrust SDK is not served
// by any registry here). Only the members the app calls.
package com.onetrust.otpublishers.headless.Public;

import com.onetrust.otpublishers.headless.Public.Response.OTResponse;

public interface OTCallback {
    void onSuccess(OTResponse response);

    void onFailure(OTResponse response);
}
