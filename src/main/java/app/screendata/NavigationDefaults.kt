package app.screendata

import app.navigation2.AppNavigator

/**
 * Navigates to url with no arguments and with the transition unless told otherwise.
 * DataConverters.navigateDefault is the same call with the defaults chosen by mask bits.
 */
fun AppNavigator.logWithDefaults(
    url: String?,
    args: Map<String, Any?>? = null,
    noTransition: Boolean = false,
) {
    navigateWithArgs(url, args, noTransition)
}
