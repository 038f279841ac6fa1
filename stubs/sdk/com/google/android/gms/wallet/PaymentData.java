// Stand-in for Google Pay's com.google.android.gms.wallet.PaymentData (play-services-wallet is not
// served here). The stand-in PaymentsClient never returns payment data, so an intent never
// carries any: getFromIntent answers null.
package com.google.android.gms.wallet;

import android.content.Intent;

public final class PaymentData {
    private final String json;

    private PaymentData(String json) {
        this.json = json;
    }

    public static PaymentData getFromIntent(Intent intent) {
        return null;
    }

    public String toJson() {
        return json;
    }
}
