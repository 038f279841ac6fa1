// Stand-in for Stripe's client com.stripe.android.Stripe (stripe-android 20.47.3), whose calls go to Stripe's servers,
// which cannot be reached here. It replaces that one class, with the members the app calls; the SDK's other classes
// (card widget, PaymentMethodCreateParams, models and their JSON parsers, PaymentRelayActivity) stay the SDK's own.
// Its answers come from the input, as Stripe's test mode answers:
// - createPaymentMethod: a card becomes a payment method "pm_card_<brand>_<last4>" with the number's brand (the SDK's
//   CardBrand) and last four digits; a number that fails the Luhn check, and Stripe's declined test cards
//   4000 0000 0000 0002 (card_declined) and 4000 0000 0000 9995 (insufficient_funds), come back as Stripe's refusal,
//   a CardException.
// - handleNextActionForPayment / handleNextActionForSetupIntent: the 3-D Secure step completes (the cardholder
//   authenticates) in the SDK's PaymentRelayActivity, started for the result that onPaymentResult / onSetupResult read;
//   the intent then reads as succeeded.
package com.stripe.android

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import com.stripe.android.core.ApiVersion
import com.stripe.android.core.AppInfo
import com.stripe.android.core.StripeError
import com.stripe.android.exception.CardException
import com.stripe.android.model.CardBrand
import com.stripe.android.model.PaymentMethod
import com.stripe.android.model.PaymentMethodCreateParams
import com.stripe.android.model.parsers.PaymentIntentJsonParser
import com.stripe.android.model.parsers.PaymentMethodJsonParser
import com.stripe.android.model.parsers.SetupIntentJsonParser
import com.stripe.android.payments.PaymentFlowResult
import org.json.JSONArray
import org.json.JSONObject

class Stripe(context: Context, publishableKey: String) {

    fun createPaymentMethod(paymentMethodCreateParams: PaymentMethodCreateParams, callback: ApiResultCallback<PaymentMethod>) {
        val card = paymentMethodCreateParams.toParamMap()["card"] as? Map<*, *>
        val number = card?.get("number")?.toString().orEmpty()
        // Luhn: from the right, every second digit doubled (less 9 above 9); the sum ends in 0.
        val luhn = number.reversed().mapIndexed { i, c -> if (i % 2 == 0) c - '0' else ((c - '0') * 2).let { if (it > 9) it - 9 else it } }.sum() % 10 == 0
        val refusal = when {
            number.isEmpty() || !luhn -> StripeError("card_error", "Your card number is incorrect.", "incorrect_number", "number")
            number == "4000000000000002" -> StripeError("card_error", "Your card was declined.", "card_declined", declineCode = "generic_decline")
            number == "4000000000009995" -> StripeError("card_error", "Your card has insufficient funds.", "card_declined", declineCode = "insufficient_funds")
            else -> null
        }
        if (refusal != null) return callback.onError(CardException(refusal))
        val brand = CardBrand.fromCardNumber(number).code
        val last4 = number.takeLast(4)
        callback.onSuccess(PaymentMethodJsonParser().parse(JSONObject().put("id", "pm_card_${brand}_$last4").put("object", "payment_method")
            .put("type", "card").put("livemode", false).put("created", System.currentTimeMillis() / 1000)
            .put("card", JSONObject().put("brand", brand).put("last4", last4).put("exp_month", card?.get("exp_month")).put("exp_year", card?.get("exp_year")))))
    }

    fun handleNextActionForPayment(fragment: Fragment, clientSecret: String) = authenticate(fragment, clientSecret, paymentRequestCode)

    fun handleNextActionForSetupIntent(fragment: Fragment, clientSecret: String) = authenticate(fragment, clientSecret, setupRequestCode)

    fun onPaymentResult(requestCode: Int, data: Intent?, callback: ApiResultCallback<PaymentIntentResult>): Boolean {
        val result = authenticated(requestCode, paymentRequestCode, data, callback) ?: return requestCode == paymentRequestCode && data != null
        callback.onSuccess(PaymentIntentResult(PaymentIntentJsonParser().parse(intentJson(result, "payment_intent"))!!, result.flowOutcome))
        return true
    }

    fun onSetupResult(requestCode: Int, data: Intent?, callback: ApiResultCallback<SetupIntentResult>): Boolean {
        val result = authenticated(requestCode, setupRequestCode, data, callback) ?: return requestCode == setupRequestCode && data != null
        // The SDK makes its results itself (the constructor is internal to it).
        @Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
        callback.onSuccess(SetupIntentResult(SetupIntentJsonParser().parse(intentJson(result, "setup_intent"))!!, result.flowOutcome))
        return true
    }

    // The 3-D Secure step, which the stand-in completes: the SDK's relay activity hands its outcome back for the result.
    private fun authenticate(fragment: Fragment, clientSecret: String, requestCode: Int) {
        val step = PaymentFlowResult.Unvalidated(clientSecret = clientSecret, flowOutcome = StripeIntentResult.Outcome.SUCCEEDED)
        @Suppress("DEPRECATION")
        fragment.startActivityForResult(Intent().setClassName(fragment.requireContext(), "com.stripe.android.view.PaymentRelayActivity")
            .putExtras(step.toBundle()), requestCode)
    }

    // The step's outcome for a result of that step; a failed step goes to the callback's onError (null then, as for another result).
    private fun authenticated(requestCode: Int, expected: Int, data: Intent?, callback: ApiResultCallback<*>): PaymentFlowResult.Unvalidated? {
        if (requestCode != expected || data == null) return null
        return PaymentFlowResult.Unvalidated.fromIntent(data).also { r -> r.exception?.let { callback.onError(it); return null } }
    }

    // The intent as Stripe's API answers it: its id is the client secret's part before "_secret_".
    private fun intentJson(result: PaymentFlowResult.Unvalidated, kind: String): JSONObject {
        val secret = result.clientSecret.orEmpty()
        return JSONObject().put("id", secret.substringBefore("_secret_")).put("object", kind).put("client_secret", secret).put("livemode", false)
            .put("status", if (result.flowOutcome == StripeIntentResult.Outcome.SUCCEEDED) "succeeded" else "requires_payment_method")
            .put("payment_method_types", JSONArray().put("card"))
    }

    // The request codes of the SDK's payment and setup flows (its PaymentController's).
    private val paymentRequestCode = 50000
    private val setupRequestCode = 50001

    // Read by the SDK's own classes that stay (the API repository that the card widget makes, fraud detection) and
    // by the app (API_VERSION, for Google Pay's tokenization).
    companion object {
        val API_VERSION: String = ApiVersion.API_VERSION_CODE
        var appInfo: AppInfo? = null
        var advancedFraudSignalsEnabled: Boolean = true
    }
}
