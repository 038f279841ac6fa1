/*
 * Exposes RecapViewModel as a two-string function; only the first argument reaches
 * logWithDefaults.
 */
package app.recap

import app.screendata.logWithDefaults

class NavigateFunctionReference(private val receiver: RecapViewModel) : (String, String) -> Unit {
    override fun invoke(p0: String, p1: String) {
        receiver.navigationHandler.logWithDefaults(p0)
    }
}
