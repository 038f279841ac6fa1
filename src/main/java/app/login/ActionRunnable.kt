/*
 * A no-argument callback that uses an integer code to choose an action, and casts its one stored
 * target to the type that action needs. A target of the wrong type for its code throws
 * ClassCastException when invoked. Code 1 steps an add-to-cart quantity down. Any code other than
 * 0, 1 or 2 builds a product route from the cart item's state and navigates to it.
 */
package app.login

import addtocart.AddToCartViewModel
import addtocart.isCompact
import app.cart2.CartItemViewModel
import app.format.DecimalRounding
import app.navigation2.AppRoute
import it.rallenex.rallenex.feature.authentication.login.LoginFragment
import it.rallenex.rallenex.feature.authentication.registration.form.RegistrationFormFragment
import kotlin.math.max

class ActionRunnable(
    private val target: Any,
    private val code: Int,
) : () -> Unit {
    override fun invoke() {
        when (code) {
            0 -> target as LoginFragment
            1 -> {
                val viewModel = target as AddToCartViewModel
                val state = viewModel.state
                // Step the amount down; at or below the minimum it drops to zero
                val amount = state.amount
                val minAmount = state.minAmount
                // For example, amount 5, min 2, step 1 gives 4; amount 2.5 gives max(2, 1.5) = 2;
                // amount 2 is not above the minimum, so it gives 0.0.
                val newAmount = if (amount > minAmount) max(minAmount, amount - state.step) else 0.0
                val newState = state.copy(quantity = DecimalRounding.withAmount(state.quantity, newAmount))
                // The new state is published before onQuantityChanged runs.
                viewModel.stateFlow.value = newState
                viewModel.onQuantityChanged()
                // This check reads viewModel.state again after the update, not the earlier local
                // copy.
                if (isCompact(viewModel.state)) {
                    viewModel.onQuantityCleared()
                }
            }
            2 -> (target as RegistrationFormFragment).binding
            else -> {
                val viewModel = target as CartItemViewModel
                val route = AppRoute.Product(
                    viewModel.state.productId,
                    viewModel.state.productName,
                    viewModel.state.productImage,
                    viewModel.state.addToCart?.cartQuantity?.toFloat() ?: 0.0F,
                    viewModel.state.origin
                )
                viewModel.navigator.navigate(route)
            }
        }
    }
}
