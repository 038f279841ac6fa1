/*
 * Exposes the cards of a change-payment UI state flow as a Flow of lists by wrapping each
 * downstream collector.
 */
package plus.changepayment

import it.rallenex.rallenex.data.model.plus.PlusCardData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

class PlusCardsFlow(
    private val source: StateFlow<PlusChangePaymentUiState>,
) : Flow<List<PlusCardData>> {

    /**
     * Collecting a StateFlow never completes, so this runs until the caller's coroutine is
     * cancelled.
     */
    override suspend fun collect(collector: FlowCollector<List<PlusCardData>>) {
        source.collect(
            PlusCardsCollector(
                downstream = collector
            )
        )
    }

    private class PlusCardsCollector(
        private val downstream: FlowCollector<List<PlusCardData>>,
    ) : FlowCollector<PlusChangePaymentUiState> {
        override suspend fun emit(value: PlusChangePaymentUiState) {
            // The list is passed on unchanged for each source state, including states where only
            // other fields changed.
            downstream.emit(value.cards)
        }
    }
}
