/*
 * Hosts a classic Android View inside Compose, padded by the scaffold's insets. The view is built
 * by a callback tied to the view model, and each update step hands it to a dispatcher bound to the
 * url state.
 */
package app.checkout.edenred

import android.content.Context
import android.view.View
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import app.auth.CallbackFunction1
import app.registration.ActionDispatcher

class EdenredAuthContent(
    private val viewModel: EdenredAuthViewModel,
    private val urlState: State<String?>,
) {
    @Composable
    operator fun invoke(paddingValues: PaddingValues) {
        AndroidView(
            modifier = Modifier.padding(paddingValues),
            factory = remember(viewModel) {
                val createWebView = CallbackFunction1(viewModel, 4)
                // Branch 4 builds the WebView for the given context.
                val factory: (Context) -> View = { context -> createWebView(context) as View }
                factory
            },
            update = remember(urlState) { ActionDispatcher(urlState, 3) }
        )
    }

}
