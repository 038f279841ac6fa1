/*
 * Turns a state flow into a flow of conversation ids. It emits the id from each collected state
 * and skips states that have no conversation or no id.
 */
package app.conversation3

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow

class ConversationIdFlow(private val source: MutableStateFlow<ConversationState>) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        source.collect { state ->
            state.conversation?.id?.let {
                collector.emit(it)
            }
        }
    }
}
