/*
 * Adapts a Stripe ApiResultCallback to a suspended coroutine. Each callback resumes the
 * continuation with either a Success holding the payment method id as a CreditCardToken, or an
 * ErrorResource. A continuation can resume only once, so each instance serves one request.
 */
package app.payment

import app.logging.Logger
import app.resource.ErrorResource
import app.resource.Resource
import app.resource.Success
import com.stripe.android.ApiResultCallback
import com.stripe.android.model.PaymentMethod
import it.rallenex.rallenex.data.model.creditcard.CreditCardToken
import it.rallenex.rallenex.data.source.network.response.ApiResponse
import it.rallenex.rallenex.data.source.network.response.Metadata
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class StripeCardCallback(
    val continuation: CancellableContinuation<Resource<ApiResponse<CreditCardToken>>?>,
) : ApiResultCallback<PaymentMethod> {
    override fun onError(e: Exception) {
        // Errors are logged, then handed to the waiting coroutine as an ErrorResource instead of
        // being thrown.
        Logger.d(e)
        continuation.resume(ErrorResource(e))
    }

    override fun onSuccess(result: PaymentMethod) {
        val id = result.id
        // A payment method without an id resumes with an IllegalArgumentException error, so
        // callers never get a token without a value.
        if (id != null) {
            continuation.resume(
                Success(
                    ApiResponse(
                        CreditCardToken(
                            token = id
                        ),
                        Metadata(null)
                    )
                )
            )
        } else {
            continuation.resume(ErrorResource(IllegalArgumentException("StripePaymentMethod id is null for $result")))
        }
    }
}
