/*
 * Dispatches a one-argument callback by kind, casting both target and the argument to the types
 * that branch expects, so kind and target must be paired correctly at construction. Most branches
 * act by side effect and return Unit. Kind 5 alone returns a value: the given modifier made
 * clickable with target as the action. Any kind outside 0 to 9 falls through to the shopping list
 * recovery branch.
 */
package app.barcodesearch

import androidx.compose.foundation.clickable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import app.architecture.UiAction
import app.auth.AuthenticationPresenter
import app.architecture.EventSource
import app.dynamictext.toAnnotatedText
import app.screendata.logWithDefaults
import app.registration.RegistrationFormViewModel
import com.google.mlkit.vision.barcode.common.Barcode
import it.rallenex.rallenex.data.source.network.response.AuthenticationResponse
import it.rallenex.rallenex.data.source.network.response.ErrorResponse
import it.rallenex.rallenex.feature.checkout.CheckoutFragment
import it.rallenex.rallenex.feature.checkout.deliveryaddress.CheckoutDeliveryAddressSection
import it.rallenex.rallenex.feature.profile.shoppinglists.recover.RecoverShoppingListFragment
import it.rallenex.rallenex.feature.web.WebFragment

// Callback shared by several screens; `kind` selects which one runs on `target`.
class SwitchCallback(
    val target: Any?,
    val kind: Int,
) : (Any?) -> Any {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(o: Any?): Any {
        when (kind) {
            0 -> {
                // A null barcode passes this cast but throws at the non-null assertion below.
                val barcode = o as Barcode?
                (target as (Barcode) -> Any?).invoke(barcode!!)
            }
            1 -> {
                // The stored pair always gets true as its flag, with the received text beside it.
                val text = o as String
                (target as MutableState<Pair<Boolean, String>>).value = Pair(true, text)
            }
            2 -> {
                // The cast only checks the argument's type; the dialog is closed regardless of the
                // response content.
                o as AuthenticationResponse
                (target as AuthenticationPresenter).view?.dismissDialog()
            }
            3 -> {
                val isLoading = o as Boolean
                val fragment = target as WebFragment
                if (isLoading) {
                    fragment.showLoading()
                } else {
                    fragment.hideLoading()
                }
            }
            4 -> {
                val text = o as String
                (target as RegistrationFormViewModel).navigationHandler.logWithDefaults(text)
            }
            5 -> {
                val modifier = o as Modifier
                val onClick = target as () -> Unit
                // This returns early, so a kind 5 caller must use the result instead of the usual
                // Unit.
                return modifier.clickable { onClick() }
            }
            6 -> {
                // A null label sets the button label to null rather than throwing.
                val label = o as String?
                val text = label?.toAnnotatedText()
                (target as CheckoutDeliveryAddressSection).addDeliveryAddressButtonLabel = text
            }
            7 -> {
                // A false value leaves the delivery slot state untouched.
                if (o as Boolean) {
                    // The section header is rebuilt from the selected slot.
                    (target as CheckoutFragment).deliverySlotViewModel.onStateChanged()
                }
            }
            8 -> (target as EventSource).register(o as UiAction)
            9 -> (target as (ErrorResponse<*>) -> Unit).invoke(o as ErrorResponse<*>)
            else -> {
                // Unlike kind 6, a null title here throws at the non-null assertion.
                val title = o as String?
                // The recover page's title LiveData carries the label of its add-to-cart button.
                (target as RecoverShoppingListFragment).setButtonLabel(title!!)
            }
        }
        return Unit
    }
}
