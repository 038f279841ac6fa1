package app.cart.replacement

import androidx.navigation.NavController
import androidx.compose.runtime.MutableState

// Shared no-argument callback; [branch] selects what is done with [target].
class SwitchAction(
    private val target:    Any,
    private val branch:             Int
) : () -> Unit {
    /**
     * target must have the type its branch casts to, or the cast throws ClassCastException. Any
     * branch value other than 0 takes the last path. (R8 also merged here a product-details deep
     * link (a state field the product details view model does not have) and an Apple sign-in
     * callback of a RegistrationFragment that exists nowhere in this version; nothing builds them.)
     */
    override fun invoke() {
        when (branch) {
            0    -> (target as NavController).popBackStack()
            else -> (target as MutableState<Any?>).value = null
        }
    }
}
