/*
 * Maps every UI state from the source to its addNewButton components. Collecting it does not
 * complete on its own, since the source is a state flow.
 */
package plus.changepayment

import it.rallenex.rallenex.data.model.DynamicStringComponent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow

internal class SecondaryComponentsFlow(
    private val source: MutableStateFlow<PlusChangePaymentUiState>,
) : Flow<List<DynamicStringComponent>?> {

    override suspend fun collect(collector: FlowCollector<List<DynamicStringComponent>?>) {
        source.collect {
            collector.emit(it.addNewButton)
        }
    }
}
