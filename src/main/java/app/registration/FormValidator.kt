package app.registration

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.resource.ErrorResource
import app.resource.Event
import app.resource.Success
import app.screendata.logWithDefaults
import app.dynamictext.isValidEmail
import app.dynamictext.toErrorResponse
import it.rallenex.rallenex.data.source.network.response.ApiResponse
import it.rallenex.rallenex.data.source.network.response.AuthenticationResponse

/**
 * Checks the registration form and, when the e-mail and password pass, signs the user up.
 * The registration form's sign-up button calls it (RegistrationFormComposables), with the partner
 * box as promotionalChecked.
 */
class FormValidator(private val viewModel: RegistrationFormViewModel) {
    fun validate(
        firstName: String,
        lastName: String,
        email: String,
        password: String,
        promotionalChecked: Boolean,
        marketingChecked: Boolean,
        profilingChecked: Boolean,
    ) {
        val vm = viewModel
        // Both checks always run, so email and password errors can appear together.
        var hasError = false

        if (!email.isValidEmail()) {
            vm.mutableEmailError.value = vm.screen.value?.errorEmailNotValid
            hasError = true
        }

        if (password.isEmpty()) {
            vm.mutablePasswordError.value = vm.screen.value?.errorRequiredField
            hasError = true
        }

        // Sign-up is requested only when neither check failed. Names are never checked here.
        if (!hasError) {
            vm.viewModelScope.launch {
                val result = vm.dataSource.fetchData(true, false) {
                    // signUp fills the request's marketing, profiling and partner flags from
                    // isOfferEnabled, isActivityTrackingEnabled and marketingActive, in that
                    // order: the marketing box, the profiling box and the promotional (partner)
                    // box. The terms flag is always sent as true.
                    vm.authenticationViewModel.signUp(
                        firstName = firstName,
                        lastName = lastName,
                        email = email,
                        password = password,
                        isOfferEnabled = marketingChecked,
                        isActivityTrackingEnabled = profilingChecked,
                        marketingActive = promotionalChecked,
                        termsOfServiceAccepted = true,
                        nextLink = null
                    )
                }
                // Any other result type leaves navigation and errors untouched.
                if (result is Success) {
                    val nextLink = ((result.data as? ApiResponse<*>)?.data as? AuthenticationResponse)?.nextLink
                    vm.navigationHandler.logWithDefaults(nextLink)
                } else if (result is ErrorResource) {
                    val errResponse = result.error.toErrorResponse()
                    vm.errorData.value = Event(errResponse.error)
                    // A key missing from the response sets that field error to null, clearing an
                    // earlier message.
                    vm.mutableEmailError.value = errResponse.errors?.get("email")
                    vm.mutablePasswordError.value = errResponse.errors?.get("password")
                }
            }
        }
    }
}
