package app.checkout.edenred

import android.webkit.WebView
import android.webkit.WebViewClient

class CheckoutWebViewClient(
    val viewModel: EdenredAuthViewModel
) : WebViewClient() {

    // Stops loading once the flow redirects to checkout and lets the screen close.
    override fun shouldOverrideUrlLoading(
        view: WebView,
        url: String
    ): Boolean {
        // The substring may match anywhere in the url before its query or fragment. Returning true keeps the
        // WebView from loading it.
        if (url.substringBefore('?').substringBefore('#').contains("checkout")) {
            viewModel.addEvent(CheckoutReached)
            return true
        } else {
            return false
        }
    }
}
