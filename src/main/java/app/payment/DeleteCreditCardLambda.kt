/*
 * Invoking it asks the repository's API service to delete the payment method named by the held
 * token's value.
 */
package app.payment

import it.rallenex.rallenex.data.model.creditcard.CreditCardToken

class DeleteCreditCardLambda(
    private val repository: CreditCardRepository,
    private val token: CreditCardToken,
) {
    suspend operator fun invoke() = repository.apiService.deletePaymentMethod(token.token)
}
