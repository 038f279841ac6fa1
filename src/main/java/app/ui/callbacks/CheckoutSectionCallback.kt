/*
 * Hands one result to one of eight actions chosen by callbackId. They cover the checkout
 * remove-discount card, actions handled by the root activity's view model, focus changes, dynamic
 * text conversion, clicks on autocomplete results, boolean state, switching the cart between empty
 * and content, and choosing a delivery hour. Branch 3 is the only one that returns a value, the
 * spannable built from the components; every other branch returns Unit.
 */
package app.ui.callbacks

import address.autocomplete.AutocompleteAddressViewModel
import address.autocomplete.AutocompleteResultClickedCoroutine
import android.view.View
import androidx.lifecycle.viewModelScope
import app.architecture.UiAction
import app.components.SelmeNixUi
import app.dynamictext.toSpannableWithDefaults
import app.model.address.MapsAutocompleteResult
import cart.CartFragment
import androidx.compose.ui.focus.FocusState
import androidx.fragment.app.Fragment
import kotlinx.coroutines.launch
import it.rallenex.rallenex.data.model.DynamicStringComponent
import it.rallenex.rallenex.data.model.SelmeNix
import it.rallenex.rallenex.data.model.availabilities.Hour
import it.rallenex.rallenex.feature.checkout.deliveryslot.CheckoutDeliverySlotSection
import it.rallenex.rallenex.feature.checkout.recap.CheckoutRecapSection
import it.rallenex.rallenex.feature.root.RootActivity
import androidx.compose.runtime.MutableState

// Callback whose behaviour is picked by callbackId; target is the object it acts on.
class CheckoutSectionCallback(
    val target: Any?,
    val callbackId: Int
) : Function1<Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(result: Any?): Any? = when (callbackId) {
        0 -> {
            val selmeNix = result as SelmeNix?
            val section = target as CheckoutRecapSection
            // A null value hides the remove-discount view; otherwise the card is bound before the
            // view is shown, so it never appears empty.
            if (selmeNix != null) {
                val removeCardComposeView = section.removeDiscountComposeView
                SelmeNixUi.bindCard(removeCardComposeView, selmeNix)
                removeCardComposeView.visibility = View.VISIBLE
            } else {
                section.removeDiscountComposeView.visibility = View.GONE
            }
            Unit
        }
        1 -> {
            val uiAction = result as UiAction
            (target as RootActivity).viewModel.handleAction(uiAction)
            Unit
        }
        2 -> {
            val focusState = result as FocusState
            // Only hasFocus is forwarded, so the target function gets a plain Boolean for each
            // focus change.
            val focused = focusState.hasFocus
            (target as Function1<Boolean, Any?>).invoke(focused)
            Unit
        }
        3 -> {
            val content = result as List<DynamicStringComponent>
            // A fragment's context is null when it is not attached; it is passed on unchanged to
            // the conversion.
            toSpannableWithDefaults((target as Fragment).context, 2, content)
        }
        4 -> {
            val autocompleteResult = result as MapsAutocompleteResult
            val viewModel = target as AutocompleteAddressViewModel
            // The click is handled in a coroutine on the view model's scope and dispatcher, so it
            // is cancelled together with the view model.
            viewModel.viewModelScope.launch(viewModel.coroutineDispatcher) {
                AutocompleteResultClickedCoroutine(viewModel, autocompleteResult).invoke()
            }
            Unit
        }
        5 -> {
            val enabled = result as Boolean
            (target as MutableState<Boolean>).value = enabled
            Unit
        }
        6 -> {
            val hide = result as Boolean
            val cartFragment = target as CartFragment
            // true shows the empty state; false shows the content.
            if (hide) {
                cartFragment.showEmpty()
            } else {
                cartFragment.showContent()
            }
            Unit
        }
        else -> {
            // If callbackListener is null, the chosen hour is dropped silently.
            val hour = result as Hour
            (target as CheckoutDeliverySlotSection).callbackListener?.invoke(hour)
            Unit
        }
    }
}
