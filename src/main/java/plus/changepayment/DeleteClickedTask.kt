/*
 * Sends the card token to the repository's submitCard through the event holder. When a response
 * comes back, it logs its tracking entries and asks the UI to refresh.
 */
package plus.changepayment

import app.ui.composables.UiEvents
import it.rallenex.rallenex.data.model.creditcard.CreditCardToken

internal class DeleteClickedTask(
    private val viewModel: PlusChangePaymentViewModel,
    private val token: String,
) {

    suspend operator fun invoke() {
        val response = viewModel.eventHolder.execute(true) {
            viewModel.paymentRepository.repository.submitCard(CreditCardToken(token))
        }
        if (response != null) {
            response.tracking?.forEach { viewModel.trackingService.logTracking(it) }
            UiEvents.requestRefresh()
        }
    }
}
