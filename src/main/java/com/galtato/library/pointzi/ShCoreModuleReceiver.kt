/*
 * Handles broadcasts for an app-status notification and for three notification-button actions. For
 * the status action, it first drops intents whose "installid" extra is missing or differs from
 * GaltaTo.installId. It then parses the "app_status_answer" JSON to set the log level and to enter
 * or leave preview mode. When "feed_updated" is newer than the timestamp kept in the "shstoreperm"
 * preferences, it stores that time and asks a new Player to fetch the payload. The button actions
 * forward the "feedId" extra with a response code to Player.onButtonClicked.
 */
package com.galtato.library.pointzi

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences

import com.galtato.library.core.DateUtil
import com.galtato.library.core.GaltaTo
import com.galtato.library.pointzi.debug.Log
import com.galtato.library.pointzi.debug.LogLevel
import com.galtato.library.pointzi.previewMode.PreviewMode

import java.text.ParseException
import java.util.Date

import org.json.JSONException
import org.json.JSONObject

class ShCoreModuleReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent){

        if("com.galtato.intent.action.APP_STATUS_NOTIFICATION" == intent.action){
            if(Log.getLevel().isDebug()) Log.i(SCOPE, "AppStatus received by PZ "+intentToString(intent))
            intent.getStringExtra("installid")?.let {
                // This return is non-local, so a missing or different install id ends onReceive
                // for the whole broadcast.
                if(it != GaltaTo.installId) return
            }?:return

            intent.getStringExtra("app_status_answer")?.let { jsonBody ->
                try {
                    val json = JSONObject(jsonBody)
                    if(json.has("app_status") && json.get("app_status") is JSONObject){
                        val appStatus = json.getJSONObject("app_status")
                        if(appStatus.has("log_level") && !appStatus.isNull("log_level")){
                            try{
                                val level:Int = appStatus.getInt("log_level")
                                // An out-of-range value lands in the catch and falls back to INFO,
                                // as do a non-integer value and an index past the last LogLevel
                                // constant; for example, 3 selects the fourth constant.
                                if(level <0 || level>5) throw Exception()
                                Log.setLevel(LogLevel.values()[level])
                            }catch(t:Throwable){
                                Log.setLevel(LogLevel.INFO)
                            }
                        }
                        // Only the key's presence is checked, not its value; if the key is absent,
                        // preview mode is exited locally.
                        if(appStatus.has("preview_mode")){
                            PreviewMode.appStatusTrigger(Player.getActivity(), appStatus)
                        }
                        else{
                            PreviewMode.localExit()
                        }

                        if(appStatus.has("feed_updated") && !appStatus.isNull("feed_updated")){
                            val obj = appStatus.get("feed_updated")
                            if(obj is String){
                                val pref:SharedPreferences = context.getSharedPreferences("shstoreperm", Context.MODE_PRIVATE)
                                try {
                                    //drop the last 3 characters of the date string before parsing
                                    val date = DateUtil.parseDateTime(obj.substring(0, obj.length-3)) ?: run {
                                        if(Log.getLevel().isError()) Log.e(SCOPE, "Invalid time format")
                                        // Returning here leaves onReceive, so an unparsable date
                                        // never triggers a fetch.
                                        return
                                    }

                                    // timestamp of the last feed fetch
                                    val prevDate = Date(pref.getLong("pointzi_feed_fetch_timestamp", 0))

                                    val editor:SharedPreferences.Editor = pref.edit()

                                    //skip if the feed is not newer than the last fetch
                                    if((date.before(prevDate) || date.compareTo(prevDate)==0)) return

                                    //store timestamp of the latest feed update
                                    editor.putLong("pointzi_feed_fetch_timestamp", date.time)
                                    // commit writes synchronously, so the new timestamp is stored
                                    // before the fetch starts. For example, with 1000 ms stored,
                                    // an incoming 1000 is skipped above, while 1500 is stored and
                                    // fetched.
                                    editor.commit()
                                }catch(e: ParseException){
                                    if(Log.getLevel().isError()) Log.e(SCOPE, "Invalid time format")
                                    e.printStackTrace()
                                    return
                                }

                                if(Log.getLevel().isInfo()) Log.i(SCOPE, "Received payload from server")
                                // The fetch runs only once the timestamp check has passed, and it
                                // passes the current preview-mode state.
                                Player().fetchPointziPayload(context, null, PreviewMode.running)
                            }
                        }
                    }
                }catch(ex:JSONException){
                    if(Log.getLevel().isError()) Log.e(SCOPE, "JSON exception")
                    ex.printStackTrace()
                }
            }?: return

        }

        // The three response codes are 1 for accepted, -1 for declined and 2 for postponed.
        if("com.galtato.intent.action.gcm.GALTATO_ACCEPTED" == intent.action) sendNotifyResponse(intent, 1)
        if("com.galtato.intent.action.gcm.GALTATO_DECLINED" == intent.action) sendNotifyResponse(intent, -1)
        if("com.galtato.intent.action.gcm.GALTATO_POSTPONED" == intent.action) sendNotifyResponse(intent, 2)
    }

    /**
     * A null intent yields an empty string; the text is used only in the debug log.
     */
    private fun intentToString(intent: Intent?) : String {
        intent ?: return ""
        return "action: ${intent.action} data: ${intent.dataString}"
    }

    /**
     * Nothing is sent when the extras are missing or the "feedId" is missing or empty; the third
     * argument to onButtonClicked is always 0.
     */
    private fun sendNotifyResponse(intent: Intent, response: Int){
        val extras = intent.extras ?: return
        extras.getString("feedId")?.let { id ->
            if(id.isEmpty()) return
            Player().onButtonClicked(id, response, 0)
        }

    }
    companion object {
        /**
         * This is the tag for every log call in this receiver.
         */
        private const val SCOPE = "network"
    }
}
