package addtocart

import app.velralix.PickingConfirmAction

class CartLabelsReference(private val receiver: AddToCartViewModel) : () -> Unit {
    override fun invoke() {
        // Runs PickingConfirmAction through checkLoginThen instead of running it directly.
        receiver.checkLoginThen { PickingConfirmAction(receiver, 2).invoke() }
    }
}
