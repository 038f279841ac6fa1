package apple.signin

import android.graphics.Bitmap
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import app.logging.Logger


/**
 * Intercepts webview navigation to detect sign-in completion.
 */
class AppleSignInWebViewClient(

    /**
     * The url that the webview will be navigated to when user has completed the sign-in process successfully.
     */
    private val interceptUrl: String,

    /**
     * The state that's originally sent to Apple during sign-in.
     */
    private val state: String,

    private val appleCallback: AppleCallbacks,

    private val onDismiss: () -> Unit

) : WebViewClient() {

    /**
     * Called before webview navigates to a URL.
     */
    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        return handleRedirect(uri = Uri.parse(url))
    }

    /**
     * Called before webview navigates to a URL on Android N and later.
     */
    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        return handleRedirect(uri = request?.url)
    }

    /**
     * Checks whether [uri] was forwarded to [interceptUrl] and, if so, reports the sign-in result.
     *
     * @return false if [uri] is null, else true.
     */
    private fun handleRedirect(uri: Uri?): Boolean {
        Logger.d("WebView url: ${uri?.buildUpon()?.clearQuery()?.fragment(null)?.build()}")

        if (uri != null) {

            // Check if WebView was forwarded to redirect URL.
            if (isInterceptUrl(uri)) {

                Logger.d("Web view was forwarded to redirect URI")

                val idToken = uri.getQueryParameter("id_token")
                val callbackState = uri.getQueryParameter("state")

                if (idToken == null) {
                    onDismiss.invoke()
                    appleCallback.onFailure.invoke(IllegalArgumentException("code not returned"))
                }
                else if (callbackState != state) {
                    onDismiss.invoke()
                    appleCallback.onFailure.invoke(IllegalArgumentException("state does not match"))
                }
                else {

                    val email = uri.getQueryParameter("email")
                    val firstName = uri.getQueryParameter("first_name")
                    val lastName = uri.getQueryParameter("last_name")

                    onDismiss.invoke()
                    appleCallback.onSuccess.invoke(AppleUserInfo(
                        authToken = idToken,
                        email = email,
                        firstName = firstName,
                        lastName = lastName
                    ))
                }

            }

        }

        return uri != null
    }

    /**
     * Whether [uri] points at [interceptUrl], comparing scheme, authority and path.
     */
    private fun isInterceptUrl(uri: Uri): Boolean {
        val target = Uri.parse(interceptUrl)
        return uri.scheme.equals(target.scheme, ignoreCase = true) &&
            uri.encodedAuthority.equals(target.encodedAuthority, ignoreCase = true) &&
            uri.encodedPath == target.encodedPath
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        Logger.logMessage("Started loading page: $url")
    }

}
