/*
 * Finishes a Google sign-in for WelcomeViewModel: the account's ID token goes to the backend
 * through requestApi and authenticateGoogle, the Google client is signed out, then the result
 * navigates on or adds an error to the screen state.
 */
package welcome

import app.dynamictext.toErrorResponse
import app.resource.ErrorResource
import app.resource.Loading
import app.resource.Success
import app.screendata.logWithDefaults
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import app.logging.Logger

suspend fun googleSignedIn(signInAccount: GoogleSignInAccount?, viewModel: WelcomeViewModel) {
    if (signInAccount == null) return
    // A null account or a missing ID token returns silently, with no request, error or state
    // change.
    val idToken = signInAccount.idToken ?: return
    val resource = viewModel.requestApi(true) { viewModel.authenticateGoogle(idToken) }
    // Sign-out runs whatever the backend answered, before the screen state is updated.
    viewModel.googleSignInClient.signOut()
    when (resource) {
        is Success -> {
            viewModel.navigationHandler.logWithDefaults(resource.data.data.nextLink)
            viewModel.state = viewModel.state.copy(isLoading = false)
        }
        is ErrorResource -> {
            Logger.d(resource.error)
            val errorMessage = (resource.error).toErrorResponse().error
            val updatedErrors = viewModel.state.errors + FormItem.Error(errorMessage)
            viewModel.state = viewModel.state.copy(errors = updatedErrors, isLoading = false)
        }
        is Loading -> Unit
    }
}
