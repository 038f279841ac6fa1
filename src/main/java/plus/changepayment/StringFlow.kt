/*
 * Turns each UI state from the source into its selectedCard id, emitting null while no card is
 * selected.
 */
package plus.changepayment

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow

internal class StringFlow(private val source: MutableStateFlow<PlusChangePaymentUiState>) : Flow<String?> {

    override suspend fun collect(collector: FlowCollector<String?>) {
        source.collect {
            collector.emit(it.selectedCard)
        }
    }
}
