package payment

import kotlinx.coroutines.flow.update
import plus.changepayment.ConfirmClickedTask
import plus.changepayment.PlusChangePaymentViewModel

/**
 * Marks [cardId] as the selected card. update retries until no other writer changed the state in
 * between, so concurrent changes to other fields are kept.
 */
suspend fun onCardSelectedJob(viewModel: PlusChangePaymentViewModel, cardId: String) {
    viewModel.state.update { it.copy(selectedCard = cardId) }
}

/**
 * Sends the chosen payment method, then tracks and follows the returned next link.
 */
suspend fun confirmClickedTask(viewModel: PlusChangePaymentViewModel, paymentId: String) {
    ConfirmClickedTask(viewModel, paymentId)()
}
