package app.checkout

import checkout.payment.CheckoutPaymentViewModel

import app.dynamictext.toErrorResponse
import app.resource.ErrorResource
import app.resource.Loading
import app.resource.Success
import payment.ButtonHelpers

/**
 * Saves the card that Stripe tokenized in the checkout's payment section (the token callback and
 * PaymentMethodCallback run it on viewModelScope). A saved card reloads the payment method, notes
 * and recap sections of the attached checkout; a refused one goes to the Stripe coordinator, which
 * either asks for the setup intent (its secret in the error) or shows the error.
 */
suspend fun CheckoutPaymentViewModel.CheckoutPaymentCoroutine(card: ButtonHelpers) {
    when (val result = contentSource.fetchData(true, false) { paymentRepository.createCard(card) }) {
        is Success<*> -> checkout?.fetchCheckout(setOf("payment_method", "notes", "recap"))
        is ErrorResource<*> -> coordinator.handleError(result.error.toErrorResponse())
        is Loading<*> -> {}
    }
}
