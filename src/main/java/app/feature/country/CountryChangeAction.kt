package app.feature.country

import app.navigation2.ResetNavigation
import it.rallenex.rallenex.data.model.screen.Country

/**
 * The confirmed country change: stores the chosen country's code, then restarts the app's
 * navigation (to the route's next link, else the reset route). (Kind 0 of this package's deferred action.)
 */
internal class CountryChangeAction(
    private val viewModel: CountrySelectionViewModel,
    private val country: Country,
) : () -> Unit {
    override fun invoke() {
        viewModel.storageViewModel.storage.set("country", country.code)
        viewModel.navigationHandler.navigateToRoute(ResetNavigation(viewModel.countryCode ?: "reset"))
    }
}
