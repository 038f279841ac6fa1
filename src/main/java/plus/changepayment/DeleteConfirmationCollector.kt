/*
 * Forwards each change-payment state's deleteForm downstream, so addressFlow emits only the
 * delete-confirmation data.
 */
package plus.changepayment

import it.rallenex.rallenex.data.model.DeleteConfirmationData
import kotlinx.coroutines.flow.FlowCollector

internal class DeleteConfirmationCollector<T>(private val downstream: FlowCollector<DeleteConfirmationData?>) : FlowCollector<PlusChangePaymentUiState> {
    override suspend fun emit(value: PlusChangePaymentUiState) {
        downstream.emit(value.deleteForm)
    }
}
