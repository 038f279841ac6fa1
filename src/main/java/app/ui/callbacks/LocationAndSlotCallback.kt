/*
 * Hands one result to one of seven actions chosen by callbackId. They cover disabling the checkout
 * discount buttons, applying a focus-related modifier, checking a newsletter email before
 * confirming it, reacting to a location lookup, opening a cart modal, showing a delivery-slot
 * message and forwarding UI actions to a shopping-list fragment's view model. Branch 1 returns
 * whatever its call produces; every other branch returns Unit.
 */
package app.ui.callbacks

import address.AddressEvent
import address.SearchAddressViewModel
import android.location.Location
import androidx.compose.ui.Modifier
import androidx.lifecycle.viewModelScope
import app.architecture.UiAction
import app.dynamictext.isValidEmail
import app.zenviren.ConfirmClickedLambda
import app.zenviren.ZenviRenViewModel
import app.navigation2.AppRoute
import app.theme.StateColor
import cart.CartFragment
import com.google.android.gms.internal.measurement.b2_2
import coroutines.CoroutineBuilders
import focus.ColorHolder
import it.rallenex.rallenex.data.model.ModalLink
import it.rallenex.rallenex.feature.checkout.deliveryslot.CheckoutDeliverySlotSection
import it.rallenex.rallenex.feature.checkout.recap.CheckoutRecapSection
import it.rallenex.rallenex.feature.profile.shoppinglists.dorberix.DorbeRixFragment
import app.theme.ColorDefaults

// Callback whose behaviour is picked by callbackId; target is the object it acts on.
class LocationAndSlotCallback(
    val target: Any?,
    val callbackId: Int
) : Function1<Any?, Any?> {
    override fun invoke(result: Any?): Any? = when (callbackId) {
        0 -> {
            // Only true changes anything; false leaves the buttons as they are, so this branch
            // never enables them again.
            if (result as Boolean) {
                val section = target as CheckoutRecapSection
                val applyButton = section.applyDiscountCodeButton
                applyButton.isEnabled = false
                val removeButton = section.removeDiscountCodeButton
                removeButton.isEnabled = false

                // Both buttons get the same StateColor, with the disabled color in both color
                // slots.
                val disabledColor = ColorDefaults.disabled

                applyButton.contentColors = StateColor(disabledColor, disabledColor, 4)
                removeButton.contentColors = StateColor(disabledColor, disabledColor, 4)
            }
            Unit
        }
        1 -> {
            val modifier = result as Modifier
            androidx.compose.ui.focus.e_2.a(modifier, target as ColorHolder)
        }
        2 -> {
            val newsletterEmail = result as String
            val viewModel = target as ZenviRenViewModel
            // An invalid email sets the error from the current screen, which becomes null if the
            // screen is null. A valid email launches the confirm coroutine and does not reset
            // emailError here.
            if (!isValidEmail(newsletterEmail)) {
                val emailError = viewModel.emailError
                val screen = viewModel.screen.value
                emailError.value = screen?.errorEmailNotValid
            } else {
                CoroutineBuilders.launch(
                    viewModel.viewModelScope,
                    null,
                    null,
                    ConfirmClickedLambda(viewModel, newsletterEmail, null),
                    3
                )
            }
            Unit
        }
        3 -> {
            val location = result as Location?
            val viewModel = target as SearchAddressViewModel
            // A null location leads to the address route with the current source instead of an
            // event; a found location is sent as LocationFound with a fixed 15.0f third argument.
            if (location == null) {
                val route = AppRoute.Address(viewModel.params.source, true, null, 4)
                viewModel.navigator.navigate(route)
            } else {
                val latitude = location.latitude
                val longitude = location.longitude
                viewModel.handleEvent(AddressEvent.LocationFound(latitude, longitude, 15.0f))
            }
            Unit
        }
        4 -> {
            val link = result as ModalLink?
            val viewModel = (target as CartFragment).viewModel
            // Nothing happens if the fragment has no view model; a null link is passed to
            // showModal as is.
            if (viewModel != null) {
                viewModel.cartRepository.showModal(link)
            }
            Unit
        }
        5 -> {
            val message = result as String
            val section = target as CheckoutDeliverySlotSection
            // The message is set before the two switcher calls, which pass 1 for the state
            // switcher and 0 for the slot switcher.
            section.messageView.setText(message)
            b2_2.J(section.stateSwitcher, 1)
            b2_2.J(section.slotSwitcher, 0)
            Unit
        }
        else -> {
            // If the fragment's view model is null, the action is dropped.
            val uiAction = result as UiAction
            (target as DorbeRixFragment).viewModel?.handleAction(uiAction)
            Unit
        }
    }
}
