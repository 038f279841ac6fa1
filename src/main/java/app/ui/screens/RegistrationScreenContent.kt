/*
 * Renders RegistrationScreen, taking navigation and header data from the fragment and its state
 * and actions from the view model. The header data is null when the root activity or its nav
 * controller is missing. Clicks are routed back to fragment or view model methods.
 */
package app.ui.screens

import androidx.compose.runtime.Composable
import app.dynamictext.currentDynamicIcon
import it.rallenex.rallenex.feature.authentication.registration.RegistrationFragment

@Composable
fun RegistrationScreenContent(fragment: RegistrationFragment, viewModel: RegistrationViewModel) {
    RegistrationScreen(
        navigationHandler = fragment.getNavigationHandler(),
        headerData = fragment.getRootActivity()?.navController?.let { navController ->
            currentDynamicIcon(navController, fragment.navigationHelper, null)
        },
        uiState = viewModel.state,
        onSocialButtonClicked = viewModel::onSocialButtonClicked,
        onPasswordVisibilityToggle = viewModel::emailToggleTextVisibility,
        onConfirmAddress = fragment::onConfirmDeliveryClickedFromNavigationStack,
        onWorkingHoursLink = fragment::onWorkingHoursLinkClicked,
        onSignInClick = fragment::onSignInEnrichProfileFlow,
    )
}
