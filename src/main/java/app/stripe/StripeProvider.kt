/*
 * Supplies a Stripe client configured with the publishable key held in the view model's message
 * LiveData.
 */
package app.stripe

import android.content.Context
import com.stripe.android.PaymentConfiguration
import com.stripe.android.Stripe
import java.util.NoSuchElementException

class StripeProvider(private val context: Context, private val stripeDataViewModel: StringStateViewModel) : StripeSource {

    fun createStripe(): Stripe {
        // The key is read here and again for the client; a null message makes either read throw
        // NoSuchElementException.
        PaymentConfiguration.init(context, getStripeKey())
        return Stripe(context, getStripeKey())
    }

    fun getStripeKey(): String {
        return stripeDataViewModel.message.value ?: throw NoSuchElementException("Stripe key not found")
    }
}
