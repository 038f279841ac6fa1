package addtocart

import app.login.ActionRunnable

class ReloadCartReference(private val receiver: AddToCartViewModel) : () -> Unit {
    override fun invoke() {
        // Runs ActionRunnable through checkLoginThen instead of running it directly.
        receiver.checkLoginThen(ActionRunnable(receiver, 1))
    }
}
