// Stand-in for Google Pay's com.google.android.gms.wallet.AutoResolveHelper (play-services-wallet
// is not served here). resolveTask starts no activity: the stand-in tasks never need resolving.
package com.google.android.gms.wallet;

import android.app.Activity;

import com.google.android.gms.tasks.Task;

public final class AutoResolveHelper {
    public static final int RESULT_ERROR = 1;

    private AutoResolveHelper() {
    }

    public static <T> void resolveTask(Task<T> task, Activity activity, int requestCode) {
    }
}
