/*
 * Loads the Stripe error alert through the screen delegate's getData, passing null as the second
 * argument, and posts the alert's message to errorEvents; when no alert returns, nothing is
 * posted.
 */
package app.checkout3

import app.resource.Event
import it.rallenex.rallenex.data.model.screen.StripeErrorAlert

class StripeKeyUnavailableContinuation(
    private val viewModel: CheckoutBaseFragmentViewModel
) {
    suspend fun run() {
        val screenRepository = viewModel.screenViewModelDelegate.screenRepository
        val alert: StripeErrorAlert? = viewModel.screenViewModelDelegate.getData<StripeErrorAlert>(
            { screenRepository.getStripeErrorAlert() },
            null
        )
        alert?.let {
            viewModel.errorEvents.value = Event(it.message)
        }
    }
}
