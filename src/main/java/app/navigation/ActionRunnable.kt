/*
 * Runs one of nine fixed UI actions, chosen by an integer index given at construction, against an
 * untyped target object. Each branch casts the target to the one type that branch needs, so an
 * index paired with the wrong target fails with a ClassCastException when invoked rather than when
 * built. All state is read at invoke time from the target: view models, UI state, fragment fields
 * and presenters. The largest branch turns the consent checkboxes and the stored social sign-in
 * arguments into a confirmation request and hands the mapped result to the presenter's view for
 * observation.
 */
package app.navigation

import androidx.lifecycle.viewModelScope
import app.clickcollect.ui.InfoAlertViewModel
import app.common.AppleResponseMapper
import app.common.FacebookResponseMapper
import app.common.GoogleResponseMapper
import app.extensions.orFalse
import app.navigation2.NavigationEvent
import app.network.mapResponse
import app.observers.AppleConsentObserver
import app.observers.FacebookConsentObserver
import app.observers.GoogleConsentObserver
import productdetails.ProductDetailsViewModel
import app.screendata.DataConverters
import it.rallenex.rallenex.data.model.address.DeliveryAddressForm
import it.rallenex.rallenex.data.model.authentication.RegistrationConsentAppleArgs
import it.rallenex.rallenex.data.model.authentication.RegistrationConsentFacebookArgs
import it.rallenex.rallenex.data.model.authentication.RegistrationConsentGoogleArgs
import it.rallenex.rallenex.data.source.network.request.AppleAuthenticationRequest
import it.rallenex.rallenex.data.source.network.request.FacebookAuthenticationRequest
import it.rallenex.rallenex.data.source.network.request.GoogleAuthenticationRequest
import it.rallenex.rallenex.feature.authentication.registration.RegistrationFragment
import it.rallenex.rallenex.feature.authentication.registration.consent.RegistrationConsentFragment
import it.rallenex.rallenex.feature.checkout.CheckoutFragment
import it.rallenex.rallenex.feature.checkout.paymentmethod.CheckoutPaymentMethodSection
import it.rallenex.rallenex.feature.profile.address.add.AddAddressFragment
import it.rallenex.rallenex.feature.root.RootActivity
import kotlinx.coroutines.launch

/**
 * Holds a target and a branch selector; the same pair can be invoked repeatedly, and every call
 * re-reads current state from the target rather than capturing it.
 */
class ActionRunnable(
    val target: Any,
    val index: Int,
) : Function0<Unit> {
    override fun invoke() {
        // Indexes 0 to 7 have their own branches; every other value, negatives included, falls to
        // the else branch and so requires a CheckoutPaymentMethodSection target.
        when (index) {
            0 -> {
                val viewModel = (target as RootActivity).viewModel
                // The dismissal runs in a coroutine bound to the view model's scope, so it is
                // cancelled if that scope is cleared before it runs.
                viewModel.viewModelScope.launch {
                    viewModel.dismissScreenError()
                }
            }

            1 -> {
                val navController = target as androidx.navigation.NavController
                // The Boolean saying whether anything was popped is ignored, so an empty back
                // stack is silently tolerated.
                navController.popBackStack()
            }

            2 -> {
                val viewModel = target as ProductDetailsViewModel
                // A null link makes this action a no-op.
                val link = viewModel.getUiState().link
                if (link != null) {
                    DataConverters.logWithDefaults(viewModel.navigator, link)
                }
            }

            3 -> {
                val viewModel = target as InfoAlertViewModel
                // This navigate call happens unconditionally and before the confirm link is
                // handled, even when there is no alert or no link.
                viewModel.navigator.navigate(null, null)
                val alert = viewModel.alert
                if (alert != null) {
                    val buttonConfirmLink = alert.buttonConfirmLink
                    if (buttonConfirmLink != null) {
                        DataConverters.logWithDefaults(viewModel.navigator, buttonConfirmLink)
                    }
                }
            }

            4 -> {
                // Only requires the lateinit presenter to be initialized
                (target as RegistrationFragment).authenticationPresenter
            }

            5 -> {
                val fragment = target as RegistrationConsentFragment
                // Each flag falls back to false when either view model or its UI state is null, so
                // a missing consent view model sends all three consents as false.
                val marketingConsent = fragment.consentViewModel?.getUiState()?.isMarketingChecked.orFalse()
                val profilingConsent = fragment.consentViewModel?.getUiState()?.isProfilingChecked.orFalse()
                val partnerConsent = fragment.consentViewModel?.getUiState()?.isPartnerChecked.orFalse()
                // When consent is null or of any type other than the three checked below, no
                // request is made and the action does nothing.
                val consent = fragment.registrationConsentViewModel?.args?.consent
                if (consent is RegistrationConsentFacebookArgs) {
                    val presenter = fragment.authenticationPresenter
                    val token = consent.token
                    val authenticationViewModel = presenter.authenticationViewModel
                    // All three branches send alreadyConsent = true and the same three consent
                    // flags; only the request type and the provider-specific fields differ.
                    val response =
                        authenticationViewModel.repository.service.confirmFacebookAuthentication(
                            FacebookAuthenticationRequest(
                                authToken = token,
                                partner = partnerConsent,
                                marketing = marketingConsent,
                                profiling = profilingConsent,
                                alreadyConsent = true,
                            ),
                        )
                    // The raw response is mapped with the provider's mapper and then wrapped by
                    // mapToResult before being observed.
                    val result = authenticationViewModel.mapToResult(response.mapResponse(FacebookResponseMapper(11)))
                    // The observer is attached only if the presenter currently has a view; with a
                    // null view the request is still made but its result is never observed.
                    presenter.view?.observe(result, FacebookConsentObserver(presenter, 6))
                } else if (consent is RegistrationConsentAppleArgs) {
                    // Unlike the Facebook and Google branches, the Apple request also forwards
                    // email, first name and last name from the stored arguments.
                    val token = consent.token
                    val email = consent.email
                    val firstName = consent.firstName
                    val lastName = consent.lastName
                    val presenter = fragment.authenticationPresenter
                    val authenticationViewModel = presenter.authenticationViewModel
                    val response =
                        authenticationViewModel.repository.service.confirmAppleAuthentication(
                            AppleAuthenticationRequest(
                                authToken = token,
                                email = email,
                                firstName = firstName,
                                lastName = lastName,
                                partner = partnerConsent,
                                marketing = marketingConsent,
                                profiling = profilingConsent,
                                alreadyConsent = true,
                            ),
                        )
                    val result = authenticationViewModel.mapToResult(response.mapResponse(AppleResponseMapper(13)))
                    presenter.view?.observe(result, AppleConsentObserver(presenter, 4))
                } else if (consent is RegistrationConsentGoogleArgs) {
                    val presenter = fragment.authenticationPresenter
                    val token = consent.token
                    val authenticationViewModel = presenter.authenticationViewModel
                    val response =
                        authenticationViewModel.repository.service.confirmGoogleAuthentication(
                            GoogleAuthenticationRequest(
                                authToken = token,
                                partner = partnerConsent,
                                marketing = marketingConsent,
                                profiling = profilingConsent,
                                alreadyConsent = true,
                            ),
                        )
                    val result = authenticationViewModel.mapToResult(response.mapResponse(GoogleResponseMapper(13)))
                    presenter.view?.observe(result, GoogleConsentObserver(presenter, 4))
                }
            }

            // The navigation event carries null for both of its arguments.
            6 -> {
                (target as AddAddressFragment).viewModel.sendNavigationEvent(NavigationEvent(null, null))
            }

            7 -> {
                val fragment = target as CheckoutFragment
                val viewModel = fragment.recapSectionViewModel
                val addressMapper = fragment.addressMapper
                // Without an address mapper nothing is saved and no result is posted.
                if (addressMapper != null) {
                    // getForm() is read twice, once as the form itself and once to decide the
                    // flag, which is true only when that form is a DeliveryAddressForm.
                    val saveAddress = addressMapper.toSaveAddress(
                        viewModel.getForm(),
                        viewModel.getForm() is DeliveryAddressForm,
                        viewModel.reference,
                        viewModel.country,
                    )
                    // A null from toSaveAddress means nothing is posted to the recap section.
                    if (saveAddress != null) {
                        fragment.recapSectionViewModel.postSaveResult(saveAddress)
                    }
                }
            }

            else -> {
                (target as CheckoutPaymentMethodSection).cardPaymentMethodsBinder?.invoke()
            }
        }
    }
}
