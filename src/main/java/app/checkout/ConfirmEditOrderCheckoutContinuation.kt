/*
 * Clears the cart for an edited order's checkout, making the same cartRepository call as
 * confirmCheckoutMediatorContinuation.
 */
package app.checkout

import it.rallenex.rallenex.data.checkout.CheckoutMediatorRepository

internal suspend fun confirmEditOrderCheckoutContinuation(
    repository: CheckoutMediatorRepository,
    orderId: String,
    checkoutId: String,
) {
    repository.cartRepository.clearCart(orderId, checkoutId)
}
