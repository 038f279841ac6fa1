/*
 * Fetches the Plus change-payment-method data by casting the holder's stateDelegate to
 * SmApiService and forwarding the request body unchanged; a stateDelegate of another type makes
 * the cast throw.
 */
package app.plus.coroutines

import app.tls.AvailabilityHolder
import it.rallenex.rallenex.data.model.plus.PlusChangePaymentMethodResponse
import it.rallenex.rallenex.data.source.network.SmApiService
import it.rallenex.rallenex.data.source.network.response.ApiResponse

suspend fun ChangePaymentMethodContinuation(
    serviceHolder: AvailabilityHolder,
    requestBody: Map<String, Any?>
): ApiResponse<PlusChangePaymentMethodResponse> {
    val service = serviceHolder.stateDelegate as SmApiService
    return service.getPlusChangePaymentMethod(requestBody)
}
