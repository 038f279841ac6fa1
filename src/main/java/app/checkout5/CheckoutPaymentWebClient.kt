/*
 * Watches each URL the payment WebView is about to load and turns two redirects into app actions:
 * an order thank-you page becomes navigation to the thank-you route, and a return to store
 * checkout starts the view model's order rollback. Both checks use the regexes on the view model's
 * companion object.
 */
package app.checkout5

import android.webkit.WebView
import android.webkit.WebViewClient
import app.navigation2.AppRoute
import extensions.orFalse
import it.rallenex.rallenex.feature.checkout.payment.CheckoutPaymentWebFragment

class CheckoutPaymentWebClient(private val fragment: CheckoutPaymentWebFragment) : WebViewClient() {
    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        // Intercepts the payment page's redirects; without a view model nothing is handled
        fun result() = this.fragment.viewModel?.let { viewModel ->
            when {
                CheckoutPaymentWebViewModel.thankYouUrlPattern.matches(url) -> {
                    // The order id comes from the navigation arguments, not from the digits
                    // captured in the URL.
                    val orderId = viewModel.args.orderId

                    viewModel.navigationHandler.navigateToRoute(
                        AppRoute.ThankYouRoute(
                            orderId,
                            String.format("orders/%s/thank-you", orderId)
                        )
                    )

                    // Returning true stops the WebView from loading the intercepted page itself.
                    true
                }

                CheckoutPaymentWebViewModel.checkoutUrlPattern.matches(url) -> {
                    viewModel.rollback()

                    true
                }

                else -> false
            }
        }

        return result().orFalse()
    }
}
