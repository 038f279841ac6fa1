package nc

import androidx.lifecycle.LiveData
import app.resource.Event

/**
 * What a card screen hears from Stripe: the setup-intent secret to confirm a card with, errors to
 * show, and the card token once Stripe has made one.
 */
interface StripeCallbacks {
    val setupIntentSecret: LiveData<Event<String>>

    val errorLiveData: LiveData<Event<String>>

    fun onError(error: Exception)

    fun onTokenReceived(card: String?, token: String?)
}
