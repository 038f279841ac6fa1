package app.callbacks2

import it.rallenex.rallenex.feature.checkout.deliveryaddress.CheckoutDeliveryAddressSection

/**
 * The delivery-address form's save/done action (the CheckoutDeliveryAddressSection kind of the
 * compiled callback bag, in its own class): hands over to the section's error listener, which scrolls to the
 * form's errors. Nothing happens while no listener is set.
 */
class FormErrorsCallback(private val section: CheckoutDeliveryAddressSection) : () -> Unit {
    override fun invoke() {
        section.errorListener?.invoke()
    }
}
