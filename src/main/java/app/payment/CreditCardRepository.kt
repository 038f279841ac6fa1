/*
 * Sends card data to SmApiService and wraps the results as Resource values. createCard accepts any
 * ButtonHelpers but handles only a CreditCardToken, and submitCard passes just the token string to
 * the service.
 */
package app.payment

import app.dynamictext.resourceApiCall
import app.resource.ErrorResource
import app.resource.Loading
import app.resource.Resource
import app.resource.Success
import it.rallenex.rallenex.data.model.creditcard.CreditCardToken
import it.rallenex.rallenex.data.source.network.SmApiService
import it.rallenex.rallenex.data.source.network.response.ApiResponse
import it.rallenex.rallenex.data.source.network.response.TrackingResponse
import it.rallenex.rallenex.data.source.network.response.Metadata
import payment.ButtonHelpers

class CreditCardRepository(
    smApiService: SmApiService
) {
    val apiService: SmApiService = smApiService

    /**
     * Any other ButtonHelpers type throws UnsupportedOperationException instead of returning an
     * error Resource, so callers must pass a CreditCardToken.
     */
    suspend fun createCard(card: ButtonHelpers): Resource<ApiResponse<CreditCardToken>> =
        when(card) {
            is CreditCardToken -> {
                // The service's response body is discarded: Success and Loading both echo the
                // input card with empty Metadata, while errors keep the original error.
                val result = resourceApiCall { apiService.createPaymentMethod(card) }
                when(result) {
                    is Success -> Success(ApiResponse(card, Metadata(null)))
                    is ErrorResource -> Resource.error(result.error)
                    is Loading -> Loading(ApiResponse(card, Metadata(null)))
                }
            }
            else -> throw UnsupportedOperationException("can't create a card in the network without the payment method")
        }
    suspend fun submitCard(token: CreditCardToken): Resource<ApiResponse<TrackingResponse>> =
        resourceApiCall { apiService.deletePaymentMethod(token.token) }

}
