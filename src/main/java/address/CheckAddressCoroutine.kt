/*
 * Asks the location source to check one address through the view model's event holder, then turns
 * the outcome into navigation or an on-screen message. A success resets navigation and opens
 * either the address form or the confirm-address screen with the returned id. A 417 HTTP error
 * with a known postal code opens the area-not-covered screen, and any other error posts the
 * screen's address-not-found text.
 */
package address

import it.rallenex.rallenex.data.model.address.MapsAddress
import it.rallenex.rallenex.data.source.network.response.IdResponse
import app.navigation2.AppRoute
import app.resource.ErrorResource
import app.resource.Loading
import app.resource.Success
import retrofit2.HttpException

class CheckAddressCoroutine(
    private val viewModel: SearchAddressViewModel,
    private val address: MapsAddress
) {

    suspend operator fun invoke() {
        val result = viewModel.eventHolder.fetchData(true, false) {
            viewModel.locationSource.checkAddress(address)
        }
        when (result) {
            is Success -> {
                viewModel.navigationHandler.reset(null, null)
                // The success payload must wrap an IdResponse; any other payload type makes this
                // cast throw a ClassCastException.
                val addressId = (result.data?.data as IdResponse).id
                // Only the exact string "1" selects the form route; a missing key reads as null
                // and falls through to the confirm route.
                val appRoute = if (viewModel.args.navArgs.args["from_personal_area"] == "1") {
                    AppRoute.AddressFormRoute(
                        // The address to complete goes in the route's address slot (formHeader ->
                        // FormAddressArgs.subtitle), from which the form is loaded.
                        formHeader = addressId,
                        link = "confirm-address",
                        args = viewModel.args.navArgs
                    )
                } else {
                    AppRoute.ConfirmAddressRoute(address, addressId, viewModel.args.navArgs)
                }
                viewModel.navigationHandler.navigateToRoute(appRoute)
            }

            is Loading -> {}
            is ErrorResource -> {
                val postalCode = address.postalCode
                val exception = result.error
                // All three checks must hold: a 417 whose address has no postal code gets the
                // not-found message instead.
                if (exception is HttpException && exception.code() == 417 && postalCode != null) {
                    viewModel.navigationHandler.navigateToRoute(
                        AppRoute.AreaNotCoveredRoute(
                            postalCode,
                            "area-not-covered"
                        )
                    )
                } else {
                    viewModel.addEvent(
                        AddressEvent.TextChanged(
                            viewModel.state.value.screen?.addressNotFoundError
                        )
                    )
                }
            }
        }
    }
}
