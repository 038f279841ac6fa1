/*
 * Holds the immutable state of the change-payment screen: a loading flag, pending events, text
 * pieces for the title and buttons, the cards with the selected id, and the optional delete and
 * add forms.
 */
package plus.changepayment

import app.architecture.ScreenEvent
import app.architecture.ScreenUiState
import it.rallenex.rallenex.data.model.DeleteConfirmationData
import it.rallenex.rallenex.data.model.DynamicStringComponent
import it.rallenex.rallenex.data.model.creditcard.CreditCardForm
import it.rallenex.rallenex.data.model.plus.PlusCardData

/**
 * Every field has a default, so PlusChangePaymentUiState() is an empty state that is not loading.
 * Individual fields can be changed with copy.
 */
data class PlusChangePaymentUiState(
        override val loading: Boolean = false,
        val events: List<ScreenEvent> = emptyList(),
        val title: List<DynamicStringComponent>? = null,
        val addNewButton: List<DynamicStringComponent>? = null,
        val confirmButton: List<DynamicStringComponent>? = null,
        val selectedCard: String? = null,
        val cards: List<PlusCardData> = emptyList(),
        val deleteForm: DeleteConfirmationData? = null,
        val addForm: CreditCardForm? = null,
): ScreenUiState {
    /**
     * The pending events are the items of the ScreenUiState contract.
     */
    override val items: List<ScreenEvent>
        get() = events
}
