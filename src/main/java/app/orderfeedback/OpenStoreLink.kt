/*
 * Callable action that opens the view model's store link through app navigation.
 */
package app.orderfeedback

import android.net.Uri
import app.navigation2.IntentNavigation

class OpenStoreLink(
    private val viewModel: OrderFeedbackViewModel,
) : () -> Unit {
    override fun invoke() {
        // Reads storeLink when invoked, not when the action is constructed.
        val uri = Uri.parse(viewModel.uiState.storeLink)
        viewModel.navigationHandler.navigateToRoute(
            IntentNavigation.UriIntentNavigation(uri),
        )
    }
}
