/*
 * Fetches the change-payment-method content using the navigation arguments and copies its payment
 * method data into the view model's UI state.
 */
package plus.changepayment

import app.dynamictext.resourceApiCall
import app.plus.coroutines.ChangePaymentMethodContinuation
import kotlinx.coroutines.flow.update

internal class LoadDataTask(private val viewModel: PlusChangePaymentViewModel) {

    suspend operator fun invoke() {
        val response = viewModel.eventHolder.execute(true) {
            resourceApiCall {
                ChangePaymentMethodContinuation(
                    serviceHolder = viewModel.stateHolder,
                    requestBody = viewModel.args.navArgs.args,
                )
            }
        }
        // A null response, content or paymentMethodData returns early and leaves the previous
        // state untouched.
        val data = response?.content?.paymentMethodData ?: return
        // Missing cards become an empty list, while a missing selection leaves selectedCard null.
        viewModel.state.update {
            it.copy(
                title = data.title,
                addNewButton = data.buttonAddCard,
                confirmButton = data.buttonConfirm,
                selectedCard = data.selection?.cardId,
                cards = data.cards.orEmpty(),
                deleteForm = data.deleteCardConfirmation,
                addForm = data.cardForm,
            )
        }
    }
}
