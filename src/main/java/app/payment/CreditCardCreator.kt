/*
 * Turns a card into a registered payment method. A CreditCardToken is passed through without
 * contacting Stripe, while card data or Google Pay data becomes PaymentMethodCreateParams for
 * Stripe's createPaymentMethod, with the suspension handed to StripeCardCallback. Any other type,
 * including null, throws UnsupportedOperationException. The payload of the suspended result then
 * decides the outcome: a GooglePayCreditCard is returned as success, other payloads are registered
 * through the repository, and a missing payload gives an error.
 */
package app.payment

import app.resource.Resource
import app.resource.Success
import app.stripe.StripeProvider
import com.stripe.android.model.PaymentMethodCreateParams
import it.rallenex.rallenex.data.model.creditcard.CreditCardToken
import it.rallenex.rallenex.data.source.network.response.ApiResponse
import it.rallenex.rallenex.data.source.network.response.Metadata
import kotlinx.coroutines.suspendCancellableCoroutine
import org.json.JSONObject
import payment.ButtonHelpers
import payment.CreditCardData
import payment.GooglePayCreditCard
import kotlin.coroutines.resume

class CreditCardCreator(val repository: CreditCardRepository, val stripeClient: StripeProvider) {
    suspend fun createCard(card: ButtonHelpers?): Resource<ApiResponse<ButtonHelpers>> {
        val cardBundle = suspendCancellableCoroutine<Resource<ApiResponse<CreditCardToken>>?> { k ->
            val cp = when (card) {
                is CreditCardToken -> {
                    // if we already have a token, then don't touch Stripe api
                    k.resume(Success(ApiResponse(card, Metadata(null))))
                    return@suspendCancellableCoroutine
                }
                is CreditCardData -> {
                    PaymentMethodCreateParams.createCard(card.cardParams)
                }
                is GooglePayCreditCard -> {
                    PaymentMethodCreateParams.createFromGooglePay(JSONObject(card.paymentData.toJson()))
                }
                else -> {
                    throw UnsupportedOperationException("can't create a card in the Stripe SDK without the data")
                }
            }
            // For these two card types the coroutine stays suspended until StripeCardCallback
            // resumes k; nothing in this block resumes it.
            stripeClient.createStripe().createPaymentMethod(cp,
                callback = StripeCardCallback(k)
            )
        }

        // A null Resource and a missing payload both lead to Resource.error with an empty
        // Throwable.
        val dataInApi = cardBundle?.data?.data as ButtonHelpers?
        return if (dataInApi != null) {
            when (dataInApi) {
                is GooglePayCreditCard -> {
                    Resource.success(ApiResponse(dataInApi, Metadata(null)))
                }
                // ApiResponse is invariant: the registered card (a CreditCardToken) is handed back
                // as the ButtonHelpers it is.
                else ->
                    @Suppress("UNCHECKED_CAST")
                    (repository.createCard(dataInApi) as Resource<ApiResponse<ButtonHelpers>>)
            }
        } else {
            return  Resource.error(Throwable())
        }
    }
}
