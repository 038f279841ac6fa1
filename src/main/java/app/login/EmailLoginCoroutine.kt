/*
 * Runs one email and password sign-in through the view model's network status delegate and
 * publishes the outcome into the view model's observable holders. EmailLoginRequest wraps the
 * signIn call with the view model's nextLink so it can be passed as the fetch lambda, and run()
 * then branches on the returned resource type.
 */
package app.login

import app.resource.ErrorResource
import app.resource.Event
import app.resource.Loading
import app.resource.Success
import app.screendata.logWithDefaults
import app.dynamictext.toErrorResponse
import it.rallenex.rallenex.data.source.network.response.ApiResponse
import it.rallenex.rallenex.data.source.network.response.AuthenticationResponse
import app.logging.Logger

class EmailLoginCoroutine(
    private val viewModel: LoginViewModel,
    private val email: String,
    private val password: String
)
{
    class EmailLoginRequest(
        private val viewModel: LoginViewModel,
        private val email: String,
        private val password: String
    ) {
        suspend operator fun invoke() =
            viewModel.authenticationViewModel.signIn(email, password, viewModel.nextLink)
    }

    suspend fun run()
    {
        val emailLoginRequest = EmailLoginRequest(viewModel, email, password)
        when (val result = viewModel.networkStatusDelegate.fetchData(
            true,
            false
        ) { emailLoginRequest() }) {
            is Loading<*> -> {
                // Nothing to do while loading.
            }
            is Success<*> -> {
                // Both casts assume a successful payload is an ApiResponse wrapping an
                // AuthenticationResponse; any other type throws ClassCastException.
                val data = ((result.data as ApiResponse<*>).data as AuthenticationResponse)
                viewModel.navigationHandler.logWithDefaults(data.nextLink)
                viewModel.ongoingAuthentication.value = Event(data)
            }
            is ErrorResource<*> -> {
                Logger.d(result.error)
                val errorResponse = result.error.toErrorResponse()
                // Each holder gets a fresh Event; when errors is null or lacks the "email" or
                // "password" key, that field's Event carries null.
                viewModel._fieldErrors.value =
                    Event(errorResponse.error)
                viewModel.emailError.value =
                    Event(errorResponse.errors?.get("email"))
                viewModel.passwordError.value =
                    Event(errorResponse.errors?.get("password"))
            }
        }
    }
}
