/*
 * Invoking it fetches the payment form from the repository's API service.
 */
package app.payment

class GetCreditCardFormLambda(private val repository: CreditCardRepository) {
    suspend operator fun invoke() = repository.apiService.getPaymentForm()
}
