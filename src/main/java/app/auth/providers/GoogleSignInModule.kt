package app.auth.providers

import android.content.Context
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import it.rallenex.rallenex.R

/**
 * Builds the Google sign-in client. The ID token is requested for the backend's web client id,
 * because the backend verifies it (UserApiService.googleAuthentication); the e-mail is requested
 * too.
 */
object GoogleSignInModule {
    @JvmStatic
    fun provideClient(context: Context): GoogleSignInClient {
        val options = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken(context.getString(R.string.web_client_id))
            .requestEmail()
            .build()
        return GoogleSignIn.getClient(context, options)
    }
}
