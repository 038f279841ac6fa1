/*
 * Connects Stripe callbacks to the view model. A card and token pair is wrapped and passed to
 * tokenCallback. A save error is published as a setup-intent secret or as an error message, each
 * wrapped in an Event.
 */
package nc

import androidx.lifecycle.MutableLiveData
import app.resource.Event
import it.rallenex.rallenex.data.model.creditcard.CreditCardToken
import it.rallenex.rallenex.data.source.network.response.ErrorResponse
import app.logging.Logger
import payment.ButtonHelpers

class StripeTokenHandler : StripeCallbacks {
    override val setupIntentSecret = MutableLiveData<Event<String>>()
    override val errorLiveData = MutableLiveData<Event<String>>()
    /**
     * Defaults to a no-op, so a token that arrives before a callback is assigned is dropped.
     */
    var tokenCallback  : (button: ButtonHelpers) -> Unit = {}
    override fun onError(error: Exception) {
        Logger.d(error)
    }

    override fun onTokenReceived(card: String?, token: String?) {
        if (token != null && card != null) {
            val creditCardToken = CreditCardToken(card, token)
            tokenCallback.invoke(creditCardToken)
        } else {
            Logger.error("Invalid tokens from Stripe")
        }
    }

    fun handleError(response: ErrorResponse<Map<*, *>>) {
        val info = response.information
        // A missing information map or a missing key falls through to the generic error message.
        val setupIntentClientSecret = info?.get("setup_intent_client_secret") as String?
        if (setupIntentClientSecret != null) {
            this.setupIntentSecret.value = Event(setupIntentClientSecret)
        } else {
            errorLiveData.value = Event(response.error)
        }
    }
}
