/*
 * Static wrappers that forward straight to platform calls, with the notification importance and
 * receiver export flag fixed inside.
 */
package app.di;

import android.app.NotificationChannel;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.text.StaticLayout;

public final class CompatApi {
    public static NotificationChannel createNotificationChannel(String str, String str2) {
        // 3 is NotificationManager.IMPORTANCE_DEFAULT.
        return new NotificationChannel(str, str2, 3);
    }

    public static void setJustificationMode(StaticLayout.Builder staticLayoutBuilder, int i) {
        staticLayoutBuilder.setJustificationMode(i);
    }

    public static void registerReceiverCompat(Context context, BroadcastReceiver receiver, IntentFilter intentFilter) {
        // 4 is Context.RECEIVER_NOT_EXPORTED, so other apps cannot send broadcasts to this
        // receiver.
        context.registerReceiver(receiver, intentFilter, 4);
    }
}
