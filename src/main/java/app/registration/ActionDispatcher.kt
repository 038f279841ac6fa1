/*
 * Lets one Function1 stand for four different callbacks by pairing a target object with a kind
 * code, and invoke casts both the argument and the target to match that kind. Kind 0 passes a
 * string as the first-name field to a two-argument updater such as FieldUpdater. Kind 1 saves card
 * data on the add-card view model's scope. Kind 2 handles a Google Pay result, and any other kind
 * keeps a WebView in step with a URL held in Compose state. If the kind does not match the target
 * and argument types, the casts throw ClassCastException.
 */
package app.registration

import android.webkit.WebView
import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import app.checkout3.CheckoutBaseFragmentViewModel
import app.checkout3.GooglePaySuccessHandler
import nc.AddCreditCardViewModel
import nc.saveCreditCardSuspend
import app.checkout.state.GooglePayCanceled
import app.checkout.state.GooglePayError
import app.checkout.state.GooglePayResult
import app.checkout.state.GooglePaySuccess
import kotlinx.coroutines.launch
import payment.ButtonHelpers
import timber.log.Timber

class ActionDispatcher : Function1<Any?, Unit> {
    /**
     * invoke compares kind against these values in order, so any kind other than 0, 1 or 2 takes
     * the WebView branch.
     */
    private val case0 = 0
    private val case1 = 1
    private val case2 = 2
    private val case3 = 3

    private val target: Any
    private val kind: Int

    constructor(target: Any, kind: Int) {
        this.target = target
        this.kind = kind
    }

    override fun invoke(arg: Any?) {
        when (kind) {
            case0 -> {
                val value = arg as String
                (target as (RegistrationField, String) -> Unit)(RegistrationField.FIRST_NAME, value)
            }

            case1 -> {
                val cardData = arg as ButtonHelpers
                val viewModel = target as AddCreditCardViewModel
                // launch returns at once and the save runs later, so it is cancelled if the view
                // model is cleared before it finishes.
                viewModel.viewModelScope.launch { viewModel.saveCreditCardSuspend(cardData) }
            }

            case2 -> {
                val result = arg as GooglePayResult
                val viewModel = target as CheckoutBaseFragmentViewModel
                when (result) {
                    is GooglePaySuccess -> {
                        val payloadJson = result.paymentData
                        // The success payload is handled in a coroutine on the checkout view
                        // model's scope, not on the caller's thread.
                        viewModel.viewModelScope.launch {
                            GooglePaySuccessHandler(viewModel, payloadJson).run()
                        }
                    }
                    is GooglePayCanceled -> {
                        // A cancel is only logged and no state changes.
                        Timber.d("googlePayPaymentCancel")
                    }
                    is GooglePayError -> {
                        val status = result.status
                        // An error logs its status and is not passed on to the view model.
                        Timber.e("googlePayPaymentError %s", status)
                    }
                }
            }
            else -> {
                // Function1<WebView, Unit>
                val webView = arg as WebView
                val loadUrl = webView.url
                val targetUrl = (target as MutableState<String>).value
                // The page loads only when the WebView's current URL differs from the state, so
                // recompositions with the same value do not reload it; a null current URL also
                // differs and triggers a load.
                if (loadUrl != targetUrl) {
                    webView.loadUrl(targetUrl)
                }
            }
        }
    }
}
