/*
 * Routes a one-argument callback to one of several targets, chosen by functionIndex, so one class
 * can serve as several lambdas. Index 0 passes an AuthenticationResponse to
 * AuthenticationViewModel. Index 2 sets the add-card label of a CheckoutPaymentMethodSection.
 * Index 4 builds a WebView for an EdenredAuthViewModel. Any other index toggles loading on a
 * DorbeRixFragment, while 1 and 3 do nothing. Target and argument are cast unchecked, so a
 * mismatched pair throws at the cast.
 */
package app.auth

import android.content.Context
import android.view.ViewGroup
import android.webkit.WebView
import app.dynamictext.toAnnotatedText
import app.checkout.edenred.CheckoutWebViewClient
import app.checkout.edenred.EdenredAuthViewModel
import it.rallenex.rallenex.data.source.network.response.AuthenticationResponse
import it.rallenex.rallenex.feature.checkout.paymentmethod.CheckoutPaymentMethodSection
import it.rallenex.rallenex.feature.profile.shoppinglists.dorberix.DorbeRixFragment

class CallbackFunction1(private val target: Any, private val functionIndex: Int) : Function1<Any?, Any?> {

  override fun invoke(p1: Any?): Any? {
    val func = functionIndex
    if (func != 0) {
      if (func != 1) {
        if (func != 2) {
          if (func != 3) {
            if (func != 4) {
              // Any index outside 0 to 4, negatives included, lands here.
              val fragment = target as DorbeRixFragment
              // p1 must be a Boolean; null or any other type throws at this cast.
              if (p1 as Boolean) {
                fragment.setLoading(true)
              } else {
                fragment.setLoading(false)
              }
            } else {
              return (target as EdenredAuthViewModel).let {
                      val context = p1 as Context
                      WebView(context).also { webView ->
                          webView.layoutParams = ViewGroup.LayoutParams(
                              ViewGroup.LayoutParams.MATCH_PARENT,
                              ViewGroup.LayoutParams.MATCH_PARENT
                          )
                          webView.settings.javaScriptEnabled = true
                          webView.webViewClient = CheckoutWebViewClient(it)
                          // This return leaves invoke itself, so kind 4 yields the WebView instead
                          // of Unit.
                          return webView
                      }
              }
            }
          } else {
            // Kind 3 (a checkout event handed to an ObserverEvent of CheckoutBaseViewModel) is
            // dropped: both exist nowhere, and nothing builds this kind.
          }
        } else {
          (target as CheckoutPaymentMethodSection).addCardButtonLabel =
            (p1 as String?)?.toAnnotatedText()
        }
      } else {
        // Kind 1 (reloading the cart of WalletCheckoutFragment) is dropped: that fragment exists
        // nowhere, and nothing builds this kind.
      }
    } else {
      (target as AuthenticationViewModel).applyAuthenticationResponse(
        p1 as AuthenticationResponse
      )
    }
    return Unit
  }
}
