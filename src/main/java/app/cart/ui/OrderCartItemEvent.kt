package app.cart.ui

import app.architecture.ScreenEvent

/**
 * One-off events of an order cart item: the confirmation dialog before a claim is deleted.
 */
sealed class OrderCartItemEvent : ScreenEvent() {
    data class ShowDialog(val dialog: DeleteClaimDialog) : OrderCartItemEvent()
}
