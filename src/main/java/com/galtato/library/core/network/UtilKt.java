package com.galtato.library.core.network;

import android.content.Context;
import android.net.ConnectivityManager;

public final class UtilKt {

    /**
     * Checks internet connectivity status
     * @param context Activity context
     * @return true, false based on connectivty
     */
    public static final boolean isNetworkConnected(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Only checks that an active network exists. Its connection state and actual reachability
        // are not tested.
        return (connectivityManager != null) && (connectivityManager.getActiveNetworkInfo() != null);
    }
}
