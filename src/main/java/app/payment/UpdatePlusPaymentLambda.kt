/*
 * Invoking it passes the held PlusChangePaymentRequest to the API service's
 * updatePlusPaymentMethod call.
 */
package app.payment

import it.rallenex.rallenex.data.model.plus.PlusChangePaymentRequest

class UpdatePlusPaymentLambda(
    private val repository: CreditCardRepository,
    private val request: PlusChangePaymentRequest
) {
    suspend operator fun invoke() = repository.apiService.updatePlusPaymentMethod(request)
}
