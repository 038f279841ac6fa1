package checkout

import app.stripe.StripeProvider
import com.google.android.gms.wallet.IsReadyToPayRequest
import com.google.android.gms.wallet.PaymentDataRequest
import com.stripe.android.Stripe
import java.util.Locale
import org.json.JSONArray
import org.json.JSONObject
import javax.inject.Inject

/**
 * Builds the Google Pay requests of the checkout (Google Pay API version 2): cards of the usual
 * networks, tokenized by Stripe with the app's publishable key.
 */
class GooglePayRequestFactory @Inject constructor() {

    private fun cardPaymentMethod(): JSONObject = JSONObject()
        .put("type", "CARD")
        .put(
            "parameters", JSONObject()
                .put("allowedAuthMethods", JSONArray(listOf("PAN_ONLY", "CRYPTOGRAM_3DS")))
                .put("allowedCardNetworks", JSONArray(listOf("AMEX", "MASTERCARD", "VISA")))
        )

    private fun baseRequest(): JSONObject = JSONObject()
        .put("apiVersion", 2)
        .put("apiVersionMinor", 0)

    /** Asks whether the device can pay with one of the accepted cards. */
    fun createIsReadyToPayRequest(): IsReadyToPayRequest = IsReadyToPayRequest.fromJson(
        baseRequest().put("allowedPaymentMethods", JSONArray().put(cardPaymentMethod())).toString()
    )

    /**
     * The payment of the checkout total; the card comes back as a Stripe token. A missing
     * currency leaves the code empty. Throws NoSuchElementException while the Stripe key is not
     * known (StripeProvider.getStripeKey).
     */
    fun createPaymentRequest(
        amount: Double,
        currency: String?,
        stripeFactory: StripeProvider,
    ): PaymentDataRequest {
        val tokenization = JSONObject()
            .put("type", "PAYMENT_GATEWAY")
            .put(
                "parameters", JSONObject()
                    .put("gateway", "stripe")
                    .put("stripe:version", Stripe.API_VERSION)
                    .put("stripe:publishableKey", stripeFactory.getStripeKey())
            )
        val transaction = JSONObject()
            .put("totalPriceStatus", "FINAL")
            .put("totalPrice", String.format(Locale.ROOT, "%.2f", amount))
            .put("currencyCode", currency.orEmpty())
        val request = baseRequest()
            .put("allowedPaymentMethods", JSONArray().put(cardPaymentMethod().put("tokenizationSpecification", tokenization)))
            .put("transactionInfo", transaction)
        return PaymentDataRequest.fromJson(request.toString())
    }
}
