/*
 * Groups several unrelated UI callbacks into one function object, and each branch casts the target
 * to the type it needs. Every branch returns Unit except kind 1, which returns a count. If the
 * target's type does not fit its kind, the cast throws ClassCastException.
 */
package app.velralix

import android.app.AlertDialog
import addtocart.formatQuantityLabel
import app.navigation2.AppNavigator
import app.navigation2.AppRoute
import app.navigation2.EmptyRoute
import app.state.ValueHolder
import app.ui.kit.AddToCartUiState
import addtocart.AddToCartViewModel
import app.util.concatInt
import app.dynamictext.toPlainString
import it.rallenex.rallenex.data.model.Button
import it.rallenex.rallenex.data.model.NavigationArgs
import it.rallenex.rallenex.feature.checkout.CheckoutFragment
import it.rallenex.rallenex.feature.velralix.pickingconfirm.PickingConfirmFragment

// The kind selects which of the bundled actions runs on the target.
internal class PickingConfirmAction(
    private val target: Any,
    private val kind: Int,
) : () -> Any {
    override fun invoke(): Any {
        when (kind) {
            0 -> {
                // kind 0 shows a dialog built from the button's modal. If the view model, the
                // button or the modal is missing, nothing is shown.
                val fragment = target as PickingConfirmFragment
                val viewModel = fragment.viewModel
                val button = viewModel?.button?.value as Button?
                val modal = button?.modal
                if (modal != null) {
                    // The positive button starts the picking confirmation through
                    // ConfirmClickListener, and the negative one uses DismissClickListener.
                    AlertDialog.Builder(fragment.requireContext())
                        .setMessage(concatInt(fragment.context, 2, modal.message)).setPositiveButton(
                            modal.buttonText.toPlainString(),
                            ConfirmClickListener(fragment)
                        )
                        .setNegativeButton(
                            modal.buttonTextCancel?.toPlainString(),
                            DismissClickListener()
                        ).create().show()
                }
                return Unit
            }
            // kind 1 counts the list's elements, nulls included.
            1 -> return (target as List<*>).size
            2 -> {
                val viewModel = target as AddToCartViewModel
                val state = viewModel.state
                // kind 2 moves the quantity on with AddToCartUiState.nextQuantity, formats it with
                // the state's decimals, then refreshes the button.
                val nextQuantity = AddToCartUiState.nextQuantity(state)
                viewModel.uiState.value = state.copy(
                    quantityLabel = formatQuantityLabel(
                        state.decimals,
                        nextQuantity
                    )
                )
                viewModel.refreshButtonState()
                // This reads viewModel.state afresh rather than the local copy, and the cart is
                // updated only in compact mode.
                if (AddToCartUiState.isCompact(viewModel.state)) {
                    viewModel.updateCart()
                }
                return Unit
            }
            // kind 3 sets the holder to true; kind 4 runs the given callback.
            3 -> {
                (target as ValueHolder<Boolean>).value = true
                return Unit
            }
            4 -> {
                val onThumbnailClick = target as () -> Unit
                onThumbnailClick()
                return Unit
            }
            5 -> {
                val activity = target as CheckoutFragment

                // kind 5 opens the address form only when a delivery address selection exists. If
                // the checkout recap is absent, it uses empty NavigationArgs.
                activity.getDeliveryAddressViewModel().selection?.let { selection ->
                    activity.getNavigationHandler().navigateToRoute(
                        AppRoute.AddressFormRoute(
                            args = activity.checkoutRecapRef?.navigationArgs ?: NavigationArgs(),
                            title = selection.titleAdd,
                            form = selection.form,
                            formData = selection.formData,
                            serviceSlug = "add-address"
                        )
                    )
                }
                return Unit
            }
            else -> {
                // Any other kind treats the target as a navigator and moves to an empty route.
                val navigator = target as AppNavigator
                navigator.navigateToRoute(EmptyRoute())
                return Unit
            }
        }
    }
}
