/*
 * Exposes only the loading flag of each state the source emits, as a Boolean flow.
 */
package app.architecture

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

class LoadingFlow(
    private val source: StateFlow<ScreenUiState>
) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect { collector.emit(it.loading) }
    }
}
