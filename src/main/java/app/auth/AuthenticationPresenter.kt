/*
 * Holds the authentication screen's view, kept only weakly, together with its Google, Facebook,
 * view-model and navigation collaborators for other code to use. It sends a response's nextLink to
 * the navigator through logWithDefaults.
 */
package app.auth

import app.navigation2.AppNavigator
import app.root.AuthCallbacks
import app.screendata.logWithDefaults
import com.facebook.CallbackManager
import com.facebook.login.LoginManager
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import it.rallenex.rallenex.data.source.network.response.AuthenticationResponse
import java.lang.ref.WeakReference

/**
 * Presenter of the authentication screen. It holds the dependencies related to authentication,
 * social login and navigation, and navigates to the next link after a successful authentication.
 */
class AuthenticationPresenter constructor(
    view: AuthCallbacks,
    googleSignInClient: GoogleSignInClient,
    facebookLoginManager: LoginManager,
    facebookCallbackManager: CallbackManager,
    authenticationViewModel: AuthenticationViewModel,
    navigationHandler: AppNavigator,
    origin: String?
) {

    /**
     * A WeakReference lets the view be collected while this presenter lives on. After that, view
     * returns null, so callers must use safe calls, as the dispatchers do.
     */
    private val viewReference = WeakReference(view)
    val view: AuthCallbacks? get() = viewReference.get()

    val googleSignInClient: GoogleSignInClient

    val navigationHandler: AppNavigator

    val facebookCallbackManager: CallbackManager

    val authenticationViewModel: AuthenticationViewModel

    /**
     * Nothing is shown here. The call only hands the response's nextLink to logWithDefaults on the
     * navigator.
     */
    fun showResponseMessage(authenticationResponse: AuthenticationResponse) {
        navigationHandler.logWithDefaults(authenticationResponse.nextLink)
    }

    companion object {
        /**
         * These are the permissions requested at Facebook login: the public profile and the e-mail
         * address.
         */
        val facebookPermissions: Set<String> =
            setOf("public_profile", "email")
    }

    /**
     * The vals declared above without initializers must be assigned here. Init blocks run after
     * the property declarations before them, in source order.
     */
    init {

        this.googleSignInClient = googleSignInClient
        this.facebookCallbackManager = facebookCallbackManager
        this.navigationHandler = navigationHandler
        this.authenticationViewModel = authenticationViewModel
    }
}
