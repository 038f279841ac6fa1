/*
 * Checks a resolved address through the view model's data source loader, then routes the user.
 * Success goes to address confirmation with the returned location id. Failure goes to the
 * not-covered screen when the address has a postal code, and otherwise to a message. Loading is
 * cleared after either outcome.
 */
package address.autocomplete

import app.resource.ErrorResource
import app.resource.Loading
import app.resource.Success
import app.navigation2.AppRoute
import it.rallenex.rallenex.data.model.address.MapsAddress
import kotlinx.coroutines.flow.update

internal class CheckAddressCoroutine(
    private val viewModel: AutocompleteAddressViewModel,
    private val address: MapsAddress
) {

    suspend operator fun invoke() {
        // The loader is shown, but its own error display is off, because the error branch below
        // chooses what the user sees.
        val response = viewModel.dataSource.fetchData(
            showLoader = true,
            showError = false,
            block = { CheckAddressResponseCoroutine(viewModel, address)() }
        )

        when (response) {
            is Loading -> viewModel.state.update { it.copy(loading = true) }
            is Success -> {
                // The location id sits two levels down: the resource's data wraps a response whose
                // own data carries the id.
                val data = response.data
                    .data
                    .id

                viewModel.navigationHandler.navigateToRoute(
                    route = AppRoute.ConfirmAddressRoute(
                        locationId = data,
                        navArgs = viewModel.args.navArgs,
                        mapsAddress = address
                    )
                )
                viewModel.state.update { it.copy(loading = false) }
            }
            is ErrorResource -> {

                // Without a postal code, the not-covered route has nothing to carry, so the
                // not-found label is sent as a message instead.
                address.postalCode?.let {
                    viewModel.navigationHandler.navigateToRoute(
                        route = AppRoute.AreaNotCoveredRoute(
                            postalCode = it,
                            link = "area-not-covered"
                        )
                    )
                } ?: viewModel.addEvent(
                    event = UiState.MessageState(
                        viewModel.state.value.labels?.errorPredictionsNotFound.toString()
                    )
                )

                viewModel.state.update { it.copy(loading = false) }
            }
        }
    }
}
