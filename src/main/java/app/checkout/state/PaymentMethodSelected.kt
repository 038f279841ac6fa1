/*
 * Holds three optional identifiers for the chosen payment method, card and external payment.
 */
package app.checkout.state

data class PaymentMethodSelected(
    val selectedPaymentMethod: String?,
    val selectedCardId: String?,
    val selectedExternalPaymentId: String?
)
