/*
 * Forwards log messages, parameter maps and exceptions to Crashlytics; the analytics instance is
 * only exposed here, never used.
 */
package app.logging

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics

class AnalyticsCrashLogger(
    val analytics: FirebaseAnalytics,
    private val crashlytics: FirebaseCrashlytics,
) : AnalyticsStore {
    override fun log(message: String) {
        crashlytics.log(message)
    }

    override fun logParams(map: Map<String, String?>) {
        // Each entry becomes a custom key, and a null value is stored as the text "null".
        map.forEach { (name, value) ->
            crashlytics.setCustomKey(name, value ?: "null")
        }
    }

    override fun logException(throwable: Throwable) {
        crashlytics.recordException(throwable)
    }
}
