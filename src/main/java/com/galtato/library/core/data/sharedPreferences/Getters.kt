/*
 * Extension functions on Context read single settings through a SharedPreferences wrapper,
 * building a new wrapper on each call and giving a fallback when a key is missing. The install ID
 * is created on demand, saved, and also cached in a file-level variable, so every later call in
 * the process that finds no stored ID gets the same one. Code lists are stored as JSON array
 * strings and parsed into Int arrays.
 */
package com.galtato.library.core.data.sharedPreferences

import android.content.Context
import com.galtato.library.core.debug.Log
import com.galtato.library.core.getTimeZoneOffsetInMinutes
import org.json.JSONArray
import java.util.UUID

/**
 * Holds the ID generated in this process; once it is set, no new UUID is made, even if the stored
 * value is still missing.
 */
private var generatedInstallID: String? = null

fun Context.getGaltatoState(): Boolean = SharedPreferences(this).getBoolean("sh_galtato_state", true)

/**
 * Non-null form that turns generation on, so the overload returns either the stored ID or the
 * generated one.
 */
fun Context.getInstallId(): String = getInstallId(true)!!

/**
 * With shouldGenerateIfNull false and nothing stored, this returns null and creates no ID.
 */
fun Context.getInstallId(shouldGenerateIfNull: Boolean = true): String? {
    val preferences = SharedPreferences(this)
    val installId = preferences.getString("sh_install_id", null)
    if (installId == null && shouldGenerateIfNull) {
        if (generatedInstallID == null) {
            generatedInstallID = UUID.randomUUID().toString()
            preferences.apply {
                put("sh_install_id", generatedInstallID)
            }

            if (Log.level.isDebug) Log.i("shared preferences", "Install ID generated: $generatedInstallID")
        }
        return generatedInstallID
    }
    return installId
}

fun Context.getActivityStartTime(activity:String) = SharedPreferences(this).getLong(activity, -1L)

fun Context.getTimezoneOffset() = SharedPreferences(this).getInt("sh_timezone", getTimeZoneOffsetInMinutes())

fun Context.getCurrentActivityName() = SharedPreferences(this).getString("sh_current_activity", null)

fun Context.getCurrentActivityFriendlyName() = SharedPreferences(this).getString("sh_current_activity_friendly", null)

fun Context.getFailedFeedbackTitle() = SharedPreferences(this).getString("sh_failed_feedback_title", null)

fun Context.getFailedFeedbackContent() = SharedPreferences(this).getString("sh_failed_feedback_content", null)

/**
 * A stored -1 counts the same as a missing key and gives 10; a stored 30 gives 30.
 */
fun Context.getMaxFlushTime() = SharedPreferences(this).getInt("sh_max_flush_limit",-1).let { if(it == -1) 10 else it}

fun Context.getBundleLimit() = SharedPreferences(this).getInt("sh_bundle_limit",-1).let { if(it == -1) 45 else it}

fun Context.getInstallState() =SharedPreferences(this).getBoolean("sh_install_state", false)

fun Context.appKey() = SharedPreferences(this).getString("sh_app_key", null)

fun Context.shouldRegisterNonClickEvents() =SharedPreferences(this).getBoolean("sh_super_tag_on_non_clickable", false)

fun Context.getHostUrl() = SharedPreferences(this).getString("sh_host", defValue = "https://analytics.example")!!

/**
 * A missing or empty value gives an empty array. Otherwise the string must parse as a JSON array,
 * and any element that can't be read as an int becomes -1, so [3,"x",5] gives [3,-1,5].
 */
fun Context.priorityCodes() =(SharedPreferences(this).getString("sh_priority_codes", "") ?: "").run{
    if(""==this)  return@run emptyArray<Int>()
    val priorityArray = JSONArray(this)
    Array(priorityArray.length(), init = { i:Int ->
        try {
            priorityArray.getInt(i)
        } catch (ignore: Exception) {
            -1
        }
    })
}

/**
 * Parsed in the same way as priorityCodes, with the same -1 for unreadable elements.
 */
fun Context.disabledCodes() =(SharedPreferences(this).getString("sh_disabled_codes", "") ?: "").run{
    if(""==this)  return@run emptyArray<Int>()
    val priorityArray = JSONArray(this)
    Array(priorityArray.length(), init = { i:Int ->
        try {
            priorityArray.getInt(i)
        } catch (ignore: Exception) {
            -1
        }
    })
}

/**
 * Returns 1 when no session ID is stored, unless the caller passes another default.
 */
fun Context.getSessionId(defaultValue: Int=1)= SharedPreferences(this).getInt("sh_session_id",defaultValue)

/**
 * Returns -1 when no session start is stored.
 */
fun Context.getSessionTime() = SharedPreferences(this).getLong("sh_session_start", -1)

/**
 * Reads the same key with the same fallback as getBundleLimit, so both always return the same
 * value.
 */
fun Context.loglineQueueLimit()=SharedPreferences(this).getInt("sh_bundle_limit",-1).let { if(it == -1) 45 else it}

fun Context.debugFlag() = SharedPreferences(this).getBoolean("sh_debug_flag",false)
