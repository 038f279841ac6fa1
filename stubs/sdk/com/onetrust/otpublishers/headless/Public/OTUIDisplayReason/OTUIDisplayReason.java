// Stand-in for OneTrust's com.onetrust.otpublishers.headless.Public.OTUIDisplayReason.OTUIDisplayReason
// (OneTrust SDK is not served by any registry here): why a consent UI was shown.
package com.onetrust.otpublishers.headless.Public.OTUIDisplayReason;

public class OTUIDisplayReason {
    private final int responseCode;
    private final String responseMessage;

    public OTUIDisplayReason(int responseCode, String responseMessage) {
        this.responseCode = responseCode;
        this.responseMessage = responseMessage;
    }

    public int getResponseCode() {
        return responseCode;
    }

    public String getResponseMessage() {
        return responseMessage;
    }

    @Override
    public String toString() {
        return "OTUIDisplayReason{responseCode=" + responseCode + ", responseMessage='" + responseMessage + "'}";
    }
}
