// Stand-in for OneTrust's com.onetrust.otpublishers.headless.Public.OTPublishersHeadlessSDK (OneTrust SDK
// is not served by any registry here). It never starts: startSDK reports a failure, no consent is ever
// collected (status -1), no banner is shown and the domain data is empty.
package com.onetrust.otpublishers.headless.Public;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import com.onetrust.otpublishers.headless.Public.Response.OTResponse;

import org.json.JSONObject;

public class OTPublishersHeadlessSDK {
    public OTPublishersHeadlessSDK(Context context) {
    }

    public void startSDK(String domainUrl, String domainId, String languageCode, Object params, OTCallback callback) {
        if (callback != null) {
            callback.onFailure(new OTResponse("OT_ERROR", 1, "OneTrust SDK is not available in this build", null));
        }
    }

    public void addEventListener(OTEventListener listener) {
    }

    public boolean shouldShowBanner() {
        return false;
    }

    public void showBannerUI(AppCompatActivity activity) {
    }

    public void setupUI(AppCompatActivity activity, int uiType) {
    }

    public void showPreferenceCenterUI(AppCompatActivity activity) {
    }

    public int getConsentStatusForGroupId(String groupId) {
        return -1;
    }

    public JSONObject getDomainGroupData() {
        return new JSONObject();
    }
}
