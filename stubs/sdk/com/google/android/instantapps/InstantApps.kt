// Stand-in for Google's Instant Apps library (com.google.android.instantapps:instantapps, not served here),
// which Stripe's payment controller asks whether the app runs as an instant app: the platform answers.
package com.google.android.instantapps

import android.content.Context

object InstantApps {
    @JvmStatic
    fun isInstantApp(context: Context): Boolean = context.packageManager.isInstantApp
}
