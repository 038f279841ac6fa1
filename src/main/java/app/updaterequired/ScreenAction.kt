/*
 * Runs one of four click actions picked by kind, each casting target to a different screen holder.
 * Kind 0 opens the update link as a URI intent, kind 1 opens the forgot-password link, and kind 2
 * opens the empty cart's shopping-list link. Any other kind posts the checkout discount-code form
 * as an Event.
 */
package app.updaterequired

import android.net.Uri
import app.ui.callbacks.CheckoutRecapViewModel
import app.login.LoginViewModel
import app.navigation2.IntentNavigation
import app.resource.Event
import feature.cartempty.CartEmptyViewModel
import it.rallenex.rallenex.data.model.checkout.DiscountCodeForm
import it.rallenex.rallenex.feature.checkout.CheckoutFragment
import it.rallenex.rallenex.feature.splash.updaterequired.UpdateRequiredFragment

// kind selects which screen's click action runs on target
class ScreenAction(private val target: Any, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                val fragment = target as UpdateRequiredFragment
                val navigator = fragment.navigator
                // navigator is the view model that UpdateRequiredViewBinder assigns; until then,
                // or until the screen has loaded, the click does nothing.
                if (navigator != null) {
                    val screen = navigator.screenState.value
                    if (screen != null) {
                        screen.updateLink?.let { link ->
                            val uri = Uri.parse(link)
                            navigator.navigationHandler.navigateToRoute(IntentNavigation.UriIntentNavigation(uri))
                        }
                    }
                }
            }
            1 -> {
                val viewModel = target as LoginViewModel
                viewModel.screen?.let { loginScreen ->
                    var link = loginScreen.forgotPasswordLink
                    if (viewModel.email.value.isNotEmpty()) {
                        link = link + "?email=" + Uri.encode(viewModel.email.value)
                    }
                    viewModel.navigationHandler.navigateWithArgs(link)
                }
            }
            2 -> {
                val viewModel = target as CartEmptyViewModel
                val link = viewModel.cartEmpty.retrieveShoppingListLink
                // A cart without a shopping-list link makes this click do nothing.
                if (link != null) {
                    viewModel.navigationHandler.navigateWithArgs(link)
                }
            }
            else -> {
                val recapViewModel: CheckoutRecapViewModel = (target as CheckoutFragment).recapViewModel
                val shouldViewRecap = recapViewModel.shouldViewRecap
                val recap = recapViewModel.recap
                val discountCodeForm: DiscountCodeForm? = recap?.discountCodeForm
                // While the recap is shown, or when no recap or form is loaded, the click is
                // ignored.
                if (!shouldViewRecap && discountCodeForm != null) {
                    recapViewModel.mutableDiscountCodeForm.value = Event(discountCodeForm)
                }
                return
            }
        }
    }
}
