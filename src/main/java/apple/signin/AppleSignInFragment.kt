/*
 * Shows Sign in with Apple in a full-screen dialog that hosts a web view. onCreateView inflates
 * the layout, attaches an AppleSignInWebViewClient that watches for the intercept URL, and then
 * loads Apple's authorization page, built from CLIENT_ID and the configuration. onStart widens the
 * dialog window.
 */
package apple.signin

import android.annotation.SuppressLint
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import it.rallenex.rallenex.helper.extension.withDefaultTheme as withThemedContext
import app.dynamictext.viewLifecycleLiveData

import it.rallenex.rallenex.databinding.FragmentAppleSignInBinding

class AppleSignInFragment(
    private val configuration: AppleSignInConfiguration,
    private val callbacks: AppleCallbacks
) : DialogFragment() {

    private var binding: FragmentAppleSignInBinding by viewLifecycleLiveData()

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        inflater.withThemedContext().also {
            binding = FragmentAppleSignInBinding.inflate(it, container, false)
        }

        // Config web view.
        binding.webView.also { webView ->

            webView.settings.javaScriptEnabled = true

            // The client checks the returned id token and state, dismisses this dialog first, and
            // then reports success or failure through the callbacks.
            val webClient = AppleSignInWebViewClient(
                interceptUrl = configuration.interceptUrl,
                state = configuration.state,
                appleCallback = callbacks,
                onDismiss = { dismiss() }
            )

            // This is set before the loadUrl call below, so every navigation from the first page
            // on passes through the interception check.
            webView.webViewClient = webClient

        }

        // Build the Apple authorization url.
        Uri.parse("https://appleid.apple.com/auth/authorize").buildUpon().also { builder ->
            builder.appendQueryParameter("client_id", CLIENT_ID)
            builder.appendQueryParameter("redirect_uri", configuration.redirectUri)
            // The client reads id_token from the intercepted URL and reports failure when it is
            // missing.
            builder.appendQueryParameter("response_type", "code id_token")
            builder.appendQueryParameter("scope", "email name")
            builder.appendQueryParameter("response_mode", "form_post")
            // This must equal the state given to the web client, which reports a mismatch as a
            // failure.
            builder.appendQueryParameter("state", configuration.state)
        }.build().toString().also { url ->

            // Load sign in url in webview.
            binding.webView.loadUrl(url)

        }

        // Return fragment view.
        return binding.root

    }

    override fun onStart() {
        super.onStart()
        // This runs here because the dialog window exists by now; the null-safe calls skip it when
        // there is no dialog.
        dialog?.window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.MATCH_PARENT
        )
    }

}
