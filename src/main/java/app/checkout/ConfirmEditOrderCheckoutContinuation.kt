package app.checkout

import repository.CheckoutMediatorRepository

internal suspend fun confirmEditOrderCheckoutContinuation(
    repository: CheckoutMediatorRepository,
    orderId: String,
    checkoutId: String,
) {
    // Same as the plain confirm: clears this order and checkout's cart.
    repository.cartRepository.clearCart(orderId = orderId, checkoutId = checkoutId)
}
