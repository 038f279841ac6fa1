/*
 * Each tap rebuilds the request from current state: the three checkbox values come from the
 * consent view model's UI state, the provider comes from the runtime type of the route's consent
 * args, and the call goes through the user API service reached via the fragment's view model
 * factory. The request's answer is passed to the fragment's observeLiveData, so results arrive
 * through the fragment while it observes. The loader is turned on for Loading and off before
 * either the success handling or the error display runs.
 */
package registration.consent

import app.resource.ErrorResource
import app.resource.Loading
import app.resource.Success
import it.rallenex.rallenex.data.model.authentication.RegistrationConsentAppleArgs
import it.rallenex.rallenex.data.model.authentication.RegistrationConsentFacebookArgs
import it.rallenex.rallenex.data.model.authentication.RegistrationConsentGoogleArgs
import it.rallenex.rallenex.data.source.network.UserApiService
import it.rallenex.rallenex.data.source.network.request.AppleAuthenticationRequest
import it.rallenex.rallenex.data.source.network.request.FacebookAuthenticationRequest
import it.rallenex.rallenex.data.source.network.request.GoogleAuthenticationRequest
import it.rallenex.rallenex.feature.authentication.registration.consent.RegistrationConsentFragment

/**
 * The consent screen's proceed button: confirms the social sign-up that led here (Facebook, Google
 * or Apple, from the route's consent args) with the three checkbox values and the terms accepted.
 * A confirmed sign-up is applied to the session (user, tracking) and opens the server's next link;
 * a failure is shown on the screen. Missing args or an args type of no provider send nothing.
 */
class ConsentProceedAction(private val fragment: RegistrationConsentFragment) : () -> Unit {

    /**
     * Nothing is cached between taps, so a second tap sends a fresh request with whatever the
     * checkboxes show at that moment.
     */
    override fun invoke() {
        val uiState = fragment.consentViewModel.uiState
        val marketing = uiState.isMarketingChecked
        val profiling = uiState.isProfilingChecked
        val partner = uiState.isPartnerChecked
        val presenter = fragment.viewModelFactory
        val authenticationViewModel = presenter.authenticationViewModel
        val service = authenticationViewModel.authenticationRepository.userApi as UserApiService
        // Only the Apple request also carries the email and names from the args. Every branch
        // sends terms as true. The else branch returns before observeLiveData, so null args or an
        // unknown args type register no observer and leave the loader untouched.
        val response = when (val consent = fragment.viewModel.args?.consent) {
            is RegistrationConsentFacebookArgs -> service.confirmFacebookAuthentication(
                FacebookAuthenticationRequest(
                    token = consent.token,
                    marketing = marketing,
                    profiling = profiling,
                    partner = partner,
                    terms = true,
                ),
            )
            is RegistrationConsentAppleArgs -> service.confirmAppleAuthentication(
                AppleAuthenticationRequest(
                    authToken = consent.token,
                    email = consent.email,
                    firstName = consent.firstName,
                    lastName = consent.lastName,
                    partner = partner,
                    marketing = marketing,
                    profiling = profiling,
                    terms = true,
                ),
            )
            is RegistrationConsentGoogleArgs -> service.confirmGoogleAuthentication(
                GoogleAuthenticationRequest(
                    authToken = consent.token,
                    partner = partner,
                    marketing = marketing,
                    profiling = profiling,
                    terms = true,
                ),
            )
            else -> return
        }
        // Any other resource type falls through the when without changing the loader.
        fragment.observeLiveData(response) { resource ->
            when (resource) {
                is Loading -> fragment.setLoading(true)
                is Success -> {
                    fragment.setLoading(false)
                    // handleResult takes the whole Success resource, while showResponseMessage
                    // takes only its inner resource.data.data payload.
                    authenticationViewModel.handleResult(resource)
                    presenter.showResponseMessage(resource.data.data)
                }
                is ErrorResource -> {
                    // The loader is hidden before the error is shown, so a failed request never
                    // leaves the screen stuck in loading.
                    fragment.setLoading(false)
                    fragment.showError(resource.error)
                }
            }
        }
    }
}
