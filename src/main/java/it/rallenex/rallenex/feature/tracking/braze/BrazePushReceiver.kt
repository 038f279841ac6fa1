/*
 * Receives broadcasts from the Braze push SDK and branches on the intent action. Opened
 * notifications are handed to Braze's routing helper, received ones may be reported back to Braze
 * as a custom event, and deleted or unrecognised actions are only logged.
 */
package it.rallenex.rallenex.feature.tracking.braze

import app.logging.Logger
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.braze.Braze
import com.braze.push.BrazeNotificationUtils

class BrazePushReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        val action = intent.action
        Logger.log("Received intent with action $action")

        // This method will process the intent actions that can be invoked by braze
        when (action) {
            "com.braze.push.intent.NOTIFICATION_OPENED" -> {
                BrazeNotificationUtils.routeUserWithNotificationOpenedIntent(context, intent);
            }
            "com.braze.push.intent.NOTIFICATION_RECEIVED" -> {
                Logger.log("Received push notification.")
                val extrasBundle = intent.extras?.getBundle("extra")
                // Only payloads whose nested "extra" bundle contains IS_SERVER_EVENT produce an
                // event. If extras or "extra" is missing, the chain yields null, the == true check
                // fails and nothing is reported.
                if (extrasBundle?.containsKey("IS_SERVER_EVENT") == true) {
                    // getString returns null here when CAMPAIGN_NAME is absent.
                    val campaignName = extrasBundle.getString("CAMPAIGN_NAME")
                    val brazeManager = Braze.getInstance(context)
                    brazeManager.logCustomEvent(campaignName)
                }
            }

            "com.braze.push.intent.NOTIFICATION_DELETED" -> {
                Logger.log("Received push notification deleted intent.")
            }

            else -> {
                Logger.log("Ignoring intent with unsupported action $action")
            }

        }
    }
}
