/*
 * Shared helpers for the data layer: looking up the app key, formatting timestamps as "yyyy-MM-dd
 * HH:mm:ss", and rendering a millisecond interval as readable text.
 */
package com.galtato.library.core.data

import android.content.Context
import com.galtato.library.core.data.sharedPreferences.appKey
import com.galtato.library.core.debug.Log
import java.text.SimpleDateFormat
import java.util.TimeZone

/**
 * The key stored in preferences wins, and application info is only the fallback. Spaces are
 * stripped, and a missing or empty key gives null plus an error log.
 */
fun getAppKey(context: Context): String? {
    var appKey = context.appKey()
    if (appKey == null) appKey =
        com.galtato.library.core.data.applicationInfo.appKey(context)
    var key: String? = null
    if (appKey != null && appKey.isNotEmpty()) {
        key = appKey.replace(" ", "")
    } else {
        if (Log.getLevel().isError)
            Log.e("data", "No App key specified")
    }
    return key
}

fun getFormattedDateTime(time: Long, isUTC: Boolean): String {
    var time = time
    // A value of -1 means "now". Without UTC, the formatter keeps the device's default time zone.
    if (time == -1L) time = System.currentTimeMillis()
    val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
    if (isUTC) format.timeZone = TimeZone.getTimeZone("utc")
    return format.format(time)
}

/**
 * Each part gets a "-" prefix for negative input, and the minutes part drops whole hours. For
 * example, -61500 gives "-1min -1s -500", 61500 gives "1min 1s +500", 500 gives "+500" and 0 gives
 * "0s".
 */
fun getFormattedInterval(interval: Long): String {
    var interval = interval
    val futureHoursString =
        if (interval >= 0) "" else "-"
    interval = if (interval >= 0) interval else -interval
    var dateFormat = ""
    // The hour threshold is strict, so exactly 3600000 gives "0min 0s" with no hours part.
    if (interval > 3600 * 1000) {
        dateFormat += futureHoursString + interval / (3600 * 1000) + "h "
    }
    if (interval >= 60 * 1000) {
        dateFormat += futureHoursString + interval % (3600 * 1000) / (60 * 1000) + "min "
    }
    if (interval >= 1000 || interval == 0L) {
        dateFormat += futureHoursString + interval % (60 * 1000) / 1000 + "s "
    }
    if (interval % 1000 > 0) {
        dateFormat += (if (futureHoursString.isEmpty()) "+" else futureHoursString) + String.format(
            "%03d",
            interval % 1000
        )
    }
    return dateFormat.trim()
}
