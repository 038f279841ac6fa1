/*
 * Wraps one named SharedPreferences file behind a single shared instance: get creates it on the
 * first call, and each read or write reopens the file by the stored name in private mode. Writes
 * use apply, so the in-memory values change at once and the disk write is queued rather than
 * awaited. getValue returns an empty string both for a missing key and when no context is held.
 */
package it.rallenex.rallenex.store;

import android.content.Context;
import android.content.SharedPreferences;

public class SharePref {
    private static SharePref sInstance;
    private Context myContext;
    private String nameshare;

    private SharePref(Context context, String name) {
        myContext = context;
        nameshare = name;
    }

    /**
     * Only the first call builds the instance. Later calls return it unchanged and ignore their
     * own context and name, so every caller uses the first file name.
     */
    public static SharePref get(Context context, String name) {
        if (sInstance == null) {
            sInstance = new SharePref(context, name);
        }
        return sInstance;
    }

    public void addVariable(String ID, String value) {
        SharedPreferences shared = myContext.getSharedPreferences(nameshare,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = shared.edit();
        editor.putString(ID, value);
        editor.apply();
    }

    public void clear() {
        SharedPreferences shared = myContext.getSharedPreferences(nameshare,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = shared.edit();
        editor.clear();
        editor.apply();
    }

    public String getValue(String ID) {
        if (myContext != null) {
            SharedPreferences shared = myContext.getApplicationContext()
                    .getSharedPreferences(nameshare, Context.MODE_PRIVATE);
            String s = shared.getString(ID, "");
            return s;
        }
        return "";
    }
}
