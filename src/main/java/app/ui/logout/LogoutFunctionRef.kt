/*
 * Packs two unrelated no-argument actions into one function type: the constructor used sets a
 * variant tag, and invoke casts the stored receiver back and runs the matching action.
 */
package app.ui.logout

import fragmentview.ActionDispatchFunction
import app.auth.LogoutCoroutine
import com.google.android.gms.internal.measurement.b2_2
import it.rallenex.rallenex.feature.checkout.deliveryslot.CheckoutDeliverySlotSection
import kotlinx.coroutines.launch

/**
 * Callable reference that either logs out through the view model or acts on the delivery slot section.
 */
class LogoutFunctionRef : () -> Unit {
    /**
     * 0 means a LogoutViewModel receiver and 1 a CheckoutDeliverySlotSection; each constructor
     * sets both fields together, so the cast in invoke always matches.
     */
    private val variant: Int

    private val receiver: Any

    constructor(receiver: LogoutViewModel) : super() {
        this.variant = 0
        this.receiver = receiver
    }

    constructor(receiver: CheckoutDeliverySlotSection) : super() {
        this.variant = 1
        this.receiver = receiver
    }

    override fun invoke() {
        when (variant) {
            0 -> {
                val viewModel = receiver as LogoutViewModel
                // Unlike LogoutViewModel.logout, this completes through an ActionDispatchFunction
                // bound to the view model rather than through next-link navigation.
                val logoutCoroutine = LogoutCoroutine(viewModel.authenticationViewModel, ActionDispatchFunction(viewModel, 7))
                val authViewModel = viewModel.authenticationViewModel
                // Runs in the authentication view model's scope, the same scope
                // LogoutViewModel.logout uses.
                authViewModel.coroutineScope.launch(block = logoutCoroutine)
            }
            else -> b2_2.J((receiver as CheckoutDeliverySlotSection).slotSwitcher, 1)
        }
    }
}
