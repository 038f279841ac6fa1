package it.rallenex.rallenex.feature.profile.creditcard.add

import com.stripe.android.ApiResultCallback
import com.stripe.android.SetupIntentResult
import nc.AddCreditCardViewModel

/**
 * Receives the result of a card setup that Stripe confirmed in another activity and reports it to
 * the add-card view model: the payment method becomes the card token, with its setup intent.
 */
class SetupResultCallback(
    private val viewModel: AddCreditCardViewModel,
) : ApiResultCallback<SetupIntentResult> {
    override fun onSuccess(result: SetupIntentResult) {
        viewModel.onTokenReceived(result.intent.paymentMethodId, result.intent.id)
    }

    override fun onError(e: Exception) {
        viewModel.onError(e)
    }
}
