/*
 * Exposes the loading flag of a change-payment UI state flow as a Flow of Boolean by wrapping each
 * downstream collector.
 */
package plus.changepayment

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

class PlusBooleanFlow(
    private val source: StateFlow<PlusChangePaymentUiState>,
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(
            PlusBooleanCollector(
                downstream = collector
            )
        )
    }

    private class PlusBooleanCollector(
        private val downstream: FlowCollector<Boolean>,
    ) : FlowCollector<PlusChangePaymentUiState> {
        override suspend fun emit(value: PlusChangePaymentUiState) {
            // Every source state is forwarded, so the same loading value repeats whenever only
            // other fields change.
            downstream.emit(value.loading)
        }
    }

}
