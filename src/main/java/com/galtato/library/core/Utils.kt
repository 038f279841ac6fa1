package com.galtato.library.core

import android.content.Context
import android.util.DisplayMetrics
import java.util.TimeZone

/**
 * The TLS protocol versions SHSSLSocketFactory enables on every socket it creates.
 */
val TLS_CONNECTION: Array<String> = arrayOf("TLSv1.1", "TLSv1.2")

/**
 * The device's current offset from UTC in minutes, daylight saving included (e.g. 60 for CET in
 * winter, 120 in summer).
 */
fun getTimeZoneOffsetInMinutes(): Int =
    TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 60000

/**
 * True when the string is null, empty, blank or the text "null".
 */
fun isStringNull(value: String?): Boolean =
    value == null || value.isBlank() || value.trim().equals("null", ignoreCase = true)

/**
 * Converts a length in pixels to density-independent pixels for the context's screen density.
 */
fun convertPixelsToDp(px: Int, context: Context): Int =
    (px / (context.resources.displayMetrics.densityDpi.toFloat() / DisplayMetrics.DENSITY_DEFAULT)).toInt()
