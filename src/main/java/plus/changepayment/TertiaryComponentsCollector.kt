/*
 * Forwards the confirmButton components of each received UI state to the downstream collector.
 */
package plus.changepayment

import it.rallenex.rallenex.data.model.DynamicStringComponent
import kotlinx.coroutines.flow.FlowCollector

internal class TertiaryComponentsCollector<T>(
    private val downstream: FlowCollector<List<DynamicStringComponent>?>,
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // Each value must be a PlusChangePaymentUiState, or the cast throws.
        this@TertiaryComponentsCollector.downstream.emit((value as PlusChangePaymentUiState).confirmButton)
    }
}
