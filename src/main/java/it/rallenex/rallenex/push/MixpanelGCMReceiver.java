/*
 * Adds icon and color extras to incoming push messages before Mixpanel's receiver handles them;
 * intents with any other action pass through unchanged.
 */
package it.rallenex.rallenex.push;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;

import com.mixpanel.android.mpmetrics.GCMReceiver;

import it.rallenex.rallenex.R;

public class MixpanelGCMReceiver extends GCMReceiver {
    private static final String INTENT_ACTION_RECEIVE = "com.google.android.c2dm.intent.RECEIVE";
    private static final String RESOURCE_ICON = "ic_notification";

    @Override
    public void onReceive(Context context, Intent intent){
        if (!INTENT_ACTION_RECEIVE.equals(intent.getAction())) {
            super.onReceive(context, intent);
            return;
        }

        // toHexString keeps the alpha byte, so a color int of 0xFF2E7D32 becomes "#ff2e7d32".
        String color = "#" + Integer.toHexString(ContextCompat.getColor(context, R.color.green24));

        // The same drawable name is set for all three icon extras.
        intent.putExtra("mp_icnm", RESOURCE_ICON);
        intent.putExtra("mp_icnm_l", RESOURCE_ICON);
        intent.putExtra("mp_icnm_w", RESOURCE_ICON);
        intent.putExtra("mp_color", color);

        super.onReceive(context, intent);
    }
}
