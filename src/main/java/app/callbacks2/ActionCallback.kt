/*
 * Wraps a target object and an integer kind as a no-argument function. Invoking it casts the
 * target to the type that kind expects and performs one UI or view model action, such as
 * cancelling a producer, navigating or opening a link. Kind and target type must agree, because
 * each branch casts with as and throws ClassCastException otherwise.
 */
package app.callbacks2

import Y.n0_2
import androidx.lifecycle.viewModelScope
import app.about.CartItemWidgetViewModel
import app.dynamictext.joinKeyValue
import app.filters2.FiltersViewModel
import app.filters2.StateHolder
import app.links.openUrl
import app.navigation2.AppRoute
import app.resource.Event
import app.ui.screens.RegistrationUiState
import app.ui.screens.RegistrationViewModel
import checkout.CheckoutViewModel
import it.rallenex.rallenex.feature.address.search.SearchAddressFragment
import it.rallenex.rallenex.feature.checkout.deliveryaddress.CheckoutDeliveryAddressSection
import it.rallenex.rallenex.feature.profile.brivarel.confirmation.ProfileUpdatedConfirmationFragment
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.launch
import orderdetail.OrderDetailViewModel

// Runs one of several small actions on the target, selected by kind.
class ActionCallback(
    private val target: Any,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> (target as ProducerScope<*>).cancel()
            1 -> {
                val fragment = target as SearchAddressFragment
                // Nothing happens while the map or view model is still null; otherwise the
                // camera's centre coordinates are searched in the view model's scope.
                val googleMap = fragment.googleMap
                if (googleMap != null) {
                    val position = googleMap.cameraPosition.target
                    val viewModel = fragment.viewModel
                    if (viewModel != null) {
                        val latitude = position.latitude
                        val longitude = position.longitude
                        viewModel.viewModelScope.launch { viewModel.searchAddress(latitude, longitude) }
                    }
                }
            }
            2 -> {
                val viewModel = target as FiltersViewModel
                // The selected filters are posted as a one-shot Event before the state switches to
                // Applied.
                viewModel.applyFiltersEvent.postValue(Event(viewModel.selectedFilters))
                viewModel.updateState(StateHolder.Applied)
            }
            3 -> {
                val viewModel = target as RegistrationViewModel
                // The cast throws if state holds another type, and with no screen or no login link
                // nothing is opened.
                val screen = (viewModel.state as RegistrationUiState).screen
                if (screen != null) {
                    val link = screen.loginLink
                    if (link != null) {
                        val nextLink = viewModel.nextLink
                        // A non-empty next link is joined onto the login link under the next_link
                        // key after a ? separator; otherwise the login link opens unchanged.
                        val url = if (!nextLink.isNullOrEmpty()) joinKeyValue(link, "?", "next_link", nextLink) else link
                        viewModel.linkHandler.openUrl(url)
                    }
                }
            }
            4 -> (target as ProfileUpdatedConfirmationFragment).viewModel.onCloseClicked(null, null)
            5 -> (target as CheckoutViewModel).selmeNixSwitchChanged = true
            6 -> {
                val viewModel = target as CartItemWidgetViewModel
                viewModel.navigator.navigate(AppRoute.EnvironmentSelection())
            }
            // Builds a FormErrorsCallback for the section and runs it immediately.
            7 -> FormErrorsCallback(target as CheckoutDeliveryAddressSection)()
            8 -> {
                val viewModel = target as OrderDetailViewModel
                viewModel.navigator.navigate(AppRoute.Deeplink("profile/help"))
            }
            else -> (target as n0_2<Boolean>).value = true
        }
    }
}
