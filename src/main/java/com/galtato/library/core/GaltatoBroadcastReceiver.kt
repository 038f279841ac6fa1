/*
 * Handles two broadcasts in one receiver: a timezone change and an app status check scoped to a
 * package. On a timezone change it compares the stored offset with the current one. It stores the
 * new offset and pushes a timezone logline only when the two differ, then re-posts any saved
 * failed feedback. On the status check it reads the last task time from shared preferences and
 * uses the elapsed milliseconds to decide whether to request app status and whether to push a
 * heartbeat; each of these rewrites that time.
 */
package com.galtato.library.core

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.galtato.library.core.data.loglines.DeviceTimezoneLogline
import com.galtato.library.core.data.loglines.lifecycle.HeartbeatLogline
import com.galtato.library.core.data.sharedPreferences.getFailedFeedbackContent
import com.galtato.library.core.data.sharedPreferences.getFailedFeedbackTitle
import com.galtato.library.core.data.sharedPreferences.getTimezoneOffset
import com.galtato.library.core.data.sharedPreferences.setTimezoneOffset
import com.galtato.library.core.data.sharedPreferences.SharedPreferences
import com.galtato.library.core.debug.Log
import com.galtato.library.core.network.rest.services.AppStatusService
import com.galtato.library.core.network.rest.services.FeedbackService

class GaltatoBroadcastReceiver : BroadcastReceiver() {
    companion object {
        const val SCOPE = "broadcast"
    }

    override fun onReceive(context: Context, intent: Intent) {
        val action = intent.action

        if (intent.action == Intent.ACTION_TIMEZONE_CHANGED) {
            val timeZoneOffset = getTimezoneOffset(context)
            val offSet = getTimeZoneOffsetInMinutes()
            // Only a changed offset is saved and reported, so repeated broadcasts with the same
            // offset push no timezone logline.
            if (timeZoneOffset != offSet) {
                setTimezoneOffset(context, offSet)

                // TimeZone Line Data
                DeviceTimezoneLogline(context).push()
            }

            // This runs on every timezone broadcast, whether or not the offset changed; feedback
            // is posted if either the title or the body is non-null, and the other is passed as it
            // is, possibly null.
            val messageTitle = getFailedFeedbackTitle(context)
            val messageBody = getFailedFeedbackContent(context)
            if (messageTitle != null || messageBody != null) {
                FeedbackService.postFeedback(context, messageTitle, messageBody, null)
            }
        }

        if (action == "com.galtato.intent.action.gcm.GALTATO_APP_STATUS_CHK") {
            val extras = intent.extras
            if (extras != null) {
                // The broadcast is ignored unless its shpackagename extra equals this app's
                // package name.
                if (extras.getString("shpackagename") == context.packageName) {
                    val currentTime = System.currentTimeMillis()
                    val shPref = SharedPreferences(context)
                    // When no time is stored, the default equals currentTime, so diff is 0 and
                    // neither branch below runs.
                    val shSendTime = shPref.getLong(
                        "shTaskTime", currentTime)
                    val diff = currentTime - shSendTime
                    //check app status if sdk is not enabled for 24hrs
                    if (!getGaltatoState(context) && diff >= 86400000) {
                        shPref.put("shTaskTime", currentTime).apply()
                        if(Log.getLevel().isError()) {
                            Log.e(SCOPE, "Checking app status for the day")
                        }
                        AppStatusService.getAppStatus(context)
                    }

                    //send heartbeat if diff is at least 6 hours
                    if (diff >= 21600000) {
                        // Diff was computed before any write, so a gap such as 90000000 ms that
                        // passes the 24-hour branch also passes here, and the same time is stored
                        // twice; with 30000000 ms, only the heartbeat is sent.
                        HeartbeatLogline(context).push()
                        shPref.put("shTaskTime", currentTime).apply()
                    }
                }
            }
        }
    }
}
