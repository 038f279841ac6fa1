/*
 * Sends the typed e-mail to the shared authentication model's verifyAccount through
 * dependencies3.fetchData, inside viewModelScope, then folds the Resource result into state. An
 * error is logged, turned into an ErrorResponse and appended as a ShowError event. Success
 * navigates to the nextLink carried in the response. Both outcomes clear loading, and a Loading
 * result leaves state as it is.
 */
package app.auth.email

import androidx.lifecycle.viewModelScope
import app.dynamictext.toErrorResponse
import app.dynamictext.ArgsReader
import app.resource.ErrorResource
import app.resource.Loading
import app.resource.Success
import app.screendata.logWithDefaults
import it.rallenex.rallenex.data.source.network.response.ErrorResponse
import kotlinx.coroutines.launch
import app.logging.Logger

fun EmailAuthViewModel.verifyAccount() {
    viewModelScope.launch {
        val response = dependencies3.fetchData(true, false) {
            authenticationViewModel.verifyAccount(
                email = email.value,
                // The redirect link is the email-auth route's nextLink (the screen to reach once
                // signed in); the route has no "email" argument.
                deviceId = savedStateHandle.get<String>("nextLink")
            )
        }

        when (response) {
            is ErrorResource -> {
                Logger.d(response.error)


                val errorResponse: ErrorResponse<*> =
                    (response.error).toErrorResponse()

                // Appending to the pending list keeps earlier events that have not yet been
                // handled, so one error does not drop them.
                val currentEvents = state.events

                state = state.copy(
                        loading = false,
                        events = currentEvents + EmailAuthResult.ShowError(errorResponse.error)
                    )
            }

            is Loading -> {

            }

            is Success -> {
                // The destination comes from the server's reply, not from the route, so the next
                // screen is chosen per response.
                navigationHandler.logWithDefaults(response.data.data.nextLink)
                state = state.copy(
                        loading = false
                    )
            }
        }
    }
}
