package app.cart3

import app.screendata.logWithDefaults

/**
 * Forwards a widget link to the view model's navigation handler. The second argument is never
 * read.
 */
internal class WidgetLinkHandler(private val receiver: CartRecapViewModel) : (String, String) -> Unit {
    override fun invoke(link: String, ignored: String) {
        // Hands the link to the view model's navigation handler; the optional arguments keep their defaults.
        receiver.navigationHandler.logWithDefaults(link)
    }
}
