/*
 * Submits the chosen card id as the new payment method through the view model's event holder. When
 * a response comes back, it logs the response's tracking entries and then navigates to its next
 * link.
 */
package plus.changepayment

import app.screendata.logWithDefaults
import app.dynamictext.resourceApiCall
import app.payment.UpdatePlusPaymentLambda
import it.rallenex.rallenex.data.model.plus.PlusChangePaymentRequest

internal class ConfirmClickedTask(
    private val viewModel: PlusChangePaymentViewModel,
    private val paymentId: String,
) {

    suspend operator fun invoke() {
        val response = viewModel.eventHolder.execute(true) {
            resourceApiCall {
                UpdatePlusPaymentLambda(
                    repository = viewModel.paymentRepository.repository,
                    request = PlusChangePaymentRequest(stripeCardId = paymentId)
                )()
            }
        }
        // A null result from execute skips both tracking and navigation, so the screen stays where
        // it is.
        if (response != null) {
            response.tracking?.forEach { viewModel.trackingService.logTracking(it) }
            viewModel.navigationHandler.logWithDefaults(response.nextLink)
        }
    }
}
