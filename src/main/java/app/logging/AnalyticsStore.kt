package app.logging

/**
 * Where the app leaves breadcrumbs for crash reports: messages, key/value pairs and caught
 * exceptions.
 */
interface AnalyticsStore {
    fun log(message: String)

    fun logParams(map: Map<String, String?>)

    fun logException(throwable: Throwable)
}
