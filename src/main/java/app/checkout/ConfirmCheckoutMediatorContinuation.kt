package app.checkout

import repository.CheckoutMediatorRepository

internal suspend fun confirmCheckoutMediatorContinuation(
    repository: CheckoutMediatorRepository,
    orderId: String,
    checkoutId: String,
) {
    // Confirming only clears the cart for this order and checkout.
    repository.cartRepository.clearCart(orderId = orderId, checkoutId = checkoutId)
}
