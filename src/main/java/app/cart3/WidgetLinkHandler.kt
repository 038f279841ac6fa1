package app.cart3

import app.screendata.DataConverters

/**
 * Forwards a widget link to the view model's navigation handler. The second argument is never
 * read.
 */
class WidgetLinkHandler(private val receiver: CartRecapViewModel) : (String, String) -> Unit {
    override fun invoke(link: String, ignored: String) {
        // Hands the link to the view model's navigation handler; the optional arguments keep their defaults.
        DataConverters.navigateDefault(receiver.navigationHandler, link, null, false, 6)
    }
}
