/*
 * Turns a Facebook SDK login result into a backend sign-in for WelcomeViewModel: the access token
 * goes through requestApi and authenticateFacebook, then the outcome navigates on or adds an error
 * to the screen state; cancel and error only log.
 */
package welcome

import app.dynamictext.toErrorResponse
import app.resource.ErrorResource
import app.resource.Loading
import app.resource.Success
import app.screendata.logWithDefaults
import androidx.lifecycle.viewModelScope
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginResult
import kotlinx.coroutines.launch
import app.logging.Logger

class FacebookLoginCallback(
    private val viewModel: WelcomeViewModel
) : FacebookCallback<LoginResult> {
    override fun onSuccess(result: LoginResult) {
        val facebookToken = result.accessToken.token
        // onSuccess is not suspending, so the request is launched in viewModelScope and is
        // cancelled with the view model.
        viewModel.viewModelScope.launch {
            val resource = viewModel.requestApi(true) { viewModel.authenticateFacebook(facebookToken) }
            when (resource) {
                is Success -> {
                    viewModel.navigationHandler.logWithDefaults(resource.data.data.nextLink)
                    viewModel.state = viewModel.state.copy(isLoading = false)
                }
                is ErrorResource -> {
                    Logger.d(resource.error)
                    val errorMessage = (resource.error).toErrorResponse().error
                    val updatedErrors = viewModel.state.errors + FormItem.Error(errorMessage)
                    // Each failure appends one entry rather than replacing earlier ones; isLoading
                    // is cleared on both outcomes.
                    viewModel.state = viewModel.state.copy(errors = updatedErrors, isLoading = false)
                }
                is Loading -> Unit
            }
        }
    }

    override fun onCancel() {
        Logger.d(FacebookException("Facebook login canceled."))
    }

    override fun onError(error: FacebookException) {
        Logger.d(error)
    }
}
