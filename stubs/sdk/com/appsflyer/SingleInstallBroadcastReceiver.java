// Stand-in for AppsFlyer's com.appsflyer.SingleInstallBroadcastReceiver (the AppsFlyer SDK is not served by
// the registries here). It records nothing: the install referrer broadcast is ignored.
package com.appsflyer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class SingleInstallBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
