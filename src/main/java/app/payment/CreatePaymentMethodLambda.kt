/*
 * Invoking it sends the held card, cast to CreditCardToken, to the API service's
 * createPaymentMethod; any other card type throws ClassCastException.
 */
package app.payment

import it.rallenex.rallenex.data.model.creditcard.CreditCardToken
import payment.ButtonHelpers

class CreatePaymentMethodLambda(
    private val repository: CreditCardRepository,
    private val card: ButtonHelpers,
) {
    suspend operator fun invoke() = repository.apiService.createPaymentMethod(card as CreditCardToken)
}
