package app.registration

import androidx.lifecycle.viewModelScope
import analytics.AnalyticsTracker
import kotlinx.coroutines.launch
import app.resource.ErrorResource
import app.resource.Event
import app.resource.Success
import app.screendata.logWithDefaults
import app.dynamictext.isValidEmail
import app.dynamictext.toErrorResponse

class FormValidator(private val viewModel: RegistrationFormViewModel) : AnalyticsTracker {
    override fun validate(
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

        if (!isValidEmail(email)) {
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
                    // The marketing box feeds the first terms flag, and the second terms flag is
                    // always sent as true.
                    vm.authenticationViewModel.signUp(
                        name = firstName,
                        surname = lastName,
                        email = email,
                        password = password,
                        isOptinMarketing = promotionalChecked,
                        isTermsChecked = marketingChecked,
                        isOptinProfiling = profilingChecked,
                        isTermsSecondChecked = true,
                        storeId = null
                    )
                }
                // Any other result type leaves navigation and errors untouched.
                if (result is Success) {
                    val nextLink = result.data.data.nextLink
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
