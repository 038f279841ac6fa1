package com.galtato.library.core.data.applicationInfo

import android.content.Context
import android.content.pm.PackageManager

/**
 * The app key given in the manifest's application meta-data, or null when none is given or the
 * package info cannot be read.
 */
fun appKey(context: Context): String? =
    try {
        context.packageManager
            .getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
            .metaData
            ?.get("GALTATO_APP_KEY")
            ?.toString()
    } catch (e: PackageManager.NameNotFoundException) {
        null
    }
