/*
 * Passes the first click argument and the view model's navigator to
 * DataConverters.logWithDefaults.
 */
package app.emptylist

import app.screendata.DataConverters

class OnLinkClickReference(
    private val receiver: EmptyListViewModel
) : (String, String) -> Unit {

    override fun invoke(p1: String, p2: String) {
        DataConverters.logWithDefaults(receiver.navigationHandler, p1)
    }
}
