package plus.changepayment

import app.architecture.ScreenEvent
import app.architecture.ScreenUiState
import it.rallenex.rallenex.data.model.DeleteConfirmationData
import it.rallenex.rallenex.data.model.DynamicStringComponent
import it.rallenex.rallenex.data.model.creditcard.CreditCardForm
import it.rallenex.rallenex.data.model.plus.PlusCardData

/**
 * The defaults give a state that is not loading and has no cards. A null text list, selected card
 * or form means that value is absent.
 */
data class PlusChangePaymentUIState(
        override val loading: Boolean = false,
        override val events: List<ScreenEvent> = emptyList(),
        val title: List<DynamicStringComponent>? = null,
        val addNewButton: List<DynamicStringComponent>? = null,
        val confirmButton: List<DynamicStringComponent>? = null,
        val selectedCard: String? = null,
        val cards: List<PlusCardData> = emptyList(),
        val deleteForm: DeleteConfirmationData? = null,
        val addForm: CreditCardForm? = null,
): ScreenUiState
