package app.actions

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import plus.changepayment.PlusChangePaymentViewModel
import kotlinx.coroutines.launch
import plus.changepayment.DeleteClickedTask

/**
 * The confirm button of the payment method's delete dialog: launches the deletion of the card
 * whose id the dialog state holds (a null id is sent as an empty string), then closes the dialog
 * at once, without waiting for the deletion. (Kind 2 of this package's R8-merged action thunk.)
 */
class DeleteCardConfirmAction(
    private val viewModel: PlusChangePaymentViewModel,
    private val deleteState: MutableState<Pair<Boolean, String?>>,
) : () -> Unit {
    override fun invoke() {
        val deleteId = deleteState.value.second ?: ""
        viewModel.viewModelScope.launch { DeleteClickedTask(viewModel, deleteId)() }
        deleteState.value = false to null
    }
}
