/*
 * Clears the cart for the given order and checkout through the repository's cartRepository.
 */
package app.checkout

import it.rallenex.rallenex.data.checkout.CheckoutMediatorRepository

internal suspend fun confirmCheckoutMediatorContinuation(
    repository: CheckoutMediatorRepository,
    orderId: String,
    checkoutId: String,
) {
    repository.cartRepository.clearCart(orderId, checkoutId)
}
