package com.galtato.library.core.data.sharedPreferences

import android.content.Context
import com.galtato.library.core.debug.Log
import com.galtato.library.core.getTimeZoneOffsetInMinutes

/**
 * Set the App Key
 *
 * @param context
 * @param appKey - App Key
 */
internal fun setAppKey(context: Context, appKey: String) {
    SharedPreferences(context).put("sh_app_key", appKey).apply()
}

/**
 * Set the chunk size or number of log lines in a file
 *
 * @param context
 * @param maxLogLine - Log lines in each log file
 */
internal fun setBundleLimit(context: Context, maxLogLine: Int) {
    SharedPreferences(context).put("sh_bundle_limit", maxLogLine).apply()
}

/**
 * Set the disable_codes
 *
 * @param context
 * @param array - Log codes to be disabled
 */
internal fun setDisableLogs(context: Context, array: Iterable<Int>?) {
    // A null list is still written, unlike the host setters, which return early on null.
    if (array == null) {
        SharedPreferences(context).put("sh_disabled_codes", null)
    } else {
        // This stores the Iterable's toString form. For listOf(3, 7) that is "[3, 7]", and
        // whatever reads the codes back must parse this form.
        SharedPreferences(context).put("sh_disabled_codes", array.toString())
    }.apply()
}

/**
 * Set the priority_codes
 *
 * @param context
 * @param array - Log codes to be given priority
 */
internal fun setPriorityLogsList(context: Context, array: Iterable<Int>?) {
    val prefs = SharedPreferences(context)
    if (array == null) {
        prefs.put("sh_priority_codes", null)
    } else {
        // This uses the same "[3, 7]" string form as the disabled codes.
        prefs.put("sh_priority_codes", array.toString())
    }
    prefs.apply()
}

/**
 * Set the Growth Host
 *
 * @param context
 * @param value_host - Host to be used for growth
 */
internal fun setGrowthHost(context: Context, value_host: String?) {
    // Null keeps the stored host as it was. Otherwise the host is written only when it differs
    // from the stored one.
    if (value_host == null) return
    val prefs = SharedPreferences(context)
    if (value_host != prefs.getString("sh_growth_host", null)) {
        prefs.put("sh_growth_host", value_host).apply()
    }
}

/**
 * Set the Host
 *
 * @param context
 * @param value_host - Host to be used
 */
internal fun setHost(context: Context, value_host: String?) {
    // Null keeps the stored host as it was. Otherwise the host is written only when it differs
    // from the stored one.
    if (value_host == null) return
    val prefs = SharedPreferences(context)
    if (value_host != prefs.getString("sh_host", null)) {
        prefs.put("sh_host", value_host).apply()
    }
}

/**
 * Set the Max log file age
 *
 * @param context
 * @param maxFlushTime - Age of log file before flushing
 */
internal fun setMaxFlushTime(context: Context, maxFlushTime: Int) {
    SharedPreferences(context).put("sh_max_flush_limit", maxFlushTime).apply()
}

/**
 * Set the State of SDK
 *
 * @param context
 * @param value_galtato - State of SDK(On/Off)
 */
internal fun setGaltatoState(context: Context, value_galtato: Boolean) {
    val prefs = SharedPreferences(context)
    // A missing key counts as on, so passing true on a fresh install writes nothing. The write
    // happens only when the state actually changes.
    if (prefs.getBoolean("sh_galtato_state", true) != value_galtato) {
        prefs.put("sh_galtato_state", value_galtato).apply()
    }
}

/**
 * Set whether super tags are registered on non clickable events
 *
 * @param context
 * @param willRegisterClickEvents - Flag value
 */
internal fun setSuperTagNonClickEvent(context: Context, willRegisterClickEvents: Boolean?) {
    SharedPreferences(context).put("sh_super_tag_on_non_clickable", willRegisterClickEvents).apply()
}

/**
 * Store the Installation
 *
 * @param context
 * @param installId - Installation id
 */
internal fun storeInstall(context: Context, installId: String) {
    // The flag and the id go into one apply, so they are committed together.
    SharedPreferences(context).put("sh_install_state", true)
        .put("sh_install_id", installId)
        .apply()
}

/**
 * Store the Failed Feedback
 *
 * @param context
 * @param title
 * @param content
 */
internal fun storeFailedFeedback(context: Context, title: String, content: String) {
    SharedPreferences(context).put("sh_failed_feedback_title", title)
        .put("sh_failed_feedback_content", content)
        .apply()
}

/**
 * Set the timezone offset
 *
 * @param context
 * @param offset
 */
internal fun setTimezoneOffset(context: Context, offset: Int = getTimeZoneOffsetInMinutes()) {
    SharedPreferences(context).put("sh_timezone", offset).apply()
}

/**
 * Set the current activity
 *
 * @param context
 * @param activity
 */
internal fun setCurrentActivity(context: Context, activity: String) {
    SharedPreferences(context).put("sh_current_activity", activity).apply()
}

/**
 * Set the current activity friendly name
 *
 * @param context
 * @param activity
 */
internal fun setCurrentActivityFriendlyName(context: Context, activity: String) {
    SharedPreferences(context).put("sh_current_activity_friendly", activity).apply()
}

/**
 * Start Activity
 *
 * @param context
 * @param activity
 */
internal fun setActivityStartTime(context: Context, activity: String) {
    // The activity name itself is the key, so these start times share the store with the "sh_"
    // keys. An activity named like one of those keys would overwrite it.
    SharedPreferences(context).put(activity, System.currentTimeMillis()).apply()
}

/**
 * Renew session store the time this session began and increment the session id
 *
 * @param context
 */
internal fun renewSession(context: Context): Int {
    val preferences = SharedPreferences(context)
    // The start time is put before the id is incremented, and the function returns the increment
    // result.
    return preferences
        .put("sh_session_start", System.currentTimeMillis()).increment("sh_session_id").also {
            if (Log.getLevel().isDebug()) {
                // The id is read back here for the log, falling back to 1 when absent.
                Log.i("sessions", "New session begun, #" +
                        preferences.getInt("sh_session_id", 1))
            }
        }
}

/**
 * Increment the Bundle ID for new log file
 *
 * @param context
 */
internal fun incrementBundleId(context: Context): Int = SharedPreferences(context).increment("sh_bundle_cnt")
