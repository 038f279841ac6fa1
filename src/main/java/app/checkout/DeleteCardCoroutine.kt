package app.checkout

import checkout.payment.CheckoutPaymentViewModel
import it.rallenex.rallenex.data.model.checkout.PaymentMethod
import it.rallenex.rallenex.data.model.creditcard.CreditCardToken

/**
 * Deletes a saved card of the checkout's payment section once the user confirmed it (the
 * confirmation alert of CheckoutDeleteCallback): the card is removed from the customer's payment
 * methods (DELETE customer/payment_methods/{id}), its trackings are logged and the payment method
 * and recap sections of the attached checkout reload. A refused delete leaves the card (the error
 * goes through the section's network delegate).
 */
suspend fun CheckoutPaymentViewModel.deleteCard(paymentMethod: PaymentMethod) {
    val cardId = paymentMethod.cardId ?: return
    val result = contentSource.execute(true) { paymentRepository.repository.submitCard(CreditCardToken(cardId)) } ?: return
    result.tracking?.forEach(trackingService::logTracking)
    checkout?.fetchCheckout(setOf("payment_method", "recap"))
}
