/*
 * Several unrelated no-argument actions are packed into one function object. The kind value picks
 * the branch, and receiver and value are cast to whatever that branch needs when it runs. Any kind
 * other than 0 to 3 falls to the saved-card branch.
 */
package plus.changepayment

import android.content.Context
import androidx.activity.result.ActivityResultRegistryOwner
import androidx.compose.runtime.MutableState
import app.architecture.SendEvents
import it.rallenex.rallenex.data.model.checkout.PaymentMethod
import it.rallenex.rallenex.feature.checkout.paymentmethod.CheckoutPaymentMethodSection
import app.shoppinglistitem.DeleteConfirmationDialog
import app.shoppinglistitem.ShoppingListItemViewModel
import image.gallery.ui.ShowcaseUIState
import welcome.FacebookLoginCallback
import welcome.WelcomeViewModel

class ActionLambda(
    val kind: Int,
    val receiver: Any,
    val value: Any,
) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (kind) {
            // Kind 0 passes the value string to the receiver callback.
            0 -> {
                val callback = receiver as (String) -> Unit
                callback(value as String)
            }
            1 -> {
                // Copies the view model's current delete dialog into the state holder, including
                // null.
                val currentDialog = (receiver as ShoppingListItemViewModel).getUiState().deleteConfirmationDialog
                (value as MutableState<DeleteConfirmationDialog?>).value = currentDialog
            }
            2 -> {
                val state = value as MutableState<ShowcaseUIState>
                val current = state.value
                val onUIAction = receiver as (Any) -> Unit
                val trackings = current.tracking
                // Tracking events are sent only when present. Navigation is emitted through the
                // same callback afterwards.
                if (trackings != null) {
                    onUIAction(SendEvents(trackings))
                }
                state.value.emitNavigation(onUIAction)
            }
            3 -> {
                val viewModel = receiver as WelcomeViewModel
                // The context must also be an ActivityResultRegistryOwner, or this cast throws
                // ClassCastException.
                val owner = (value as Context) as ActivityResultRegistryOwner
                // The login callback is registered first, and then logIn starts with the same
                // callback manager and the fixed permission list.
                viewModel.facebookLoginManager.registerCallback(
                    viewModel.facebookCallbackManager,
                    FacebookLoginCallback(viewModel),
                )
                viewModel.facebookLoginManager.logIn(
                    owner,
                    viewModel.facebookCallbackManager,
                    WelcomeViewModel.FACEBOOK_PERMISSIONS,
                )
            }
            else -> {
                val callback = (receiver as CheckoutPaymentMethodSection).saveCardListener
                // A null saveCardListener makes this branch do nothing.
                callback?.invoke(value as PaymentMethod)
            }
        }
    }
}
