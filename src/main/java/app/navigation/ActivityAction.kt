/*
 * Runs one of seven single-step actions chosen by an integer index, casting an untyped target to
 * the type each branch expects; any index other than 0 to 5 falls through to invoking the payment
 * section's add-payment callback.
 */
package app.navigation

import app.navigation2.Route
import app.routing.RouteViewModel
import app.selection.SelectionViewModel
import app.state.ValueHolder
import it.rallenex.rallenex.feature.checkout.CheckoutFragment
import it.rallenex.rallenex.feature.checkout.payment.CheckoutPaymentWebFragment
import it.rallenex.rallenex.feature.checkout.paymentmethod.CheckoutPaymentMethodSection
import it.rallenex.rallenex.feature.root.RootActivity

class ActivityAction(
    val target: Any,
    val index: Int,
) : Function0<Unit> {
    override fun invoke() {
        when (index) {
            0 -> {
                (target as RootActivity).finish()
            }

            1 -> {
                val viewModel = target as RouteViewModel
                val dispatcher = viewModel.dispatcher
                // A fresh Route with default arguments is dispatched on every retry.
                val onRetry = Route()
                dispatcher.dispatch(onRetry)
            }

            2 -> {
                val viewModel = target as SelectionViewModel
                // The !! throws a NullPointerException if no item is selected when this runs.
                val selected = viewModel.uiState.value.selected!!
                viewModel.confirmSelection(selected)
            }

            // Reload happens only when the fragment's presenter is non-null; otherwise nothing
            // happens.
            3 -> {
                (target as CheckoutFragment).checkoutPresenter?.reload()
            }

            // Clearing the holder writes null, so the holder's value must be nullable.
            4 -> {
                (target as ValueHolder).value = null
            }

            // Both navigate arguments are null.
            5 -> {
                (target as CheckoutPaymentWebFragment).navigator.navigate(null, null)
            }

            else -> {
                (target as CheckoutPaymentMethodSection).onAddPaymentMethod?.invoke()
            }
        }
    }
}
