/*
 * Passes the first string to logWithDefaults on the view model's navigation handler and ignores
 * the second.
 */
package app.ui.compose2

import app.screendata.DataConverters

class StoreEventReference(private val receiver: StoreViewModel) : Function2<String, String?, Unit> {
    override fun invoke(p1: String, p2: String?) {
        DataConverters.logWithDefaults(receiver.navigationHandler, p1)
    }
}
