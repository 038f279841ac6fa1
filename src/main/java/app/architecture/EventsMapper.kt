/*
 * Adapts a collector of event lists so it can receive whole screen states, forwarding only each
 * state's pending items.
 */
package app.architecture

import kotlinx.coroutines.flow.FlowCollector

class EventsMapper<T>(
    private val source: FlowCollector<List<ScreenEvent>>
) : FlowCollector<ScreenUiState> {

    override suspend fun emit(value: ScreenUiState) {
        source.emit(value.items)
    }
}
