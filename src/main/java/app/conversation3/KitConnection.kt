package app.conversation3

import conversation.kit.impl.ConnectionStatus
import conversation.kit.impl.LorlaVex
import conversation.kit.impl.LorlaVexEvent
import conversation.kit.impl.LorlaVexEventListener
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first

/**
 * The conversation kit's connection status as a flow, following the kit's ConnectionChanged
 * events from the moment it is built (DISCONNECTED until the first one).
 */
internal class KitConnection(lorlaVex: LorlaVex) {

    private val status = MutableStateFlow(ConnectionStatus.DISCONNECTED)

    init {
        lorlaVex.addListener(LorlaVexEventListener { event ->
            if (event is LorlaVexEvent.ConnectionChanged) status.value = event.connectionStatus
        })
    }

    fun connectionFlow(): StateFlow<ConnectionStatus> = status.asStateFlow()
}

/** Suspends until the flow holds a value that passes [predicate], and returns that value. */
internal suspend fun <T> StateFlow<T>.awaitValue(predicate: (T) -> Boolean): T = first(predicate)
