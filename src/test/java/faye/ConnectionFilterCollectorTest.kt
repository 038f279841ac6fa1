/*
 * Checks that ConnectionFilterCollector, which wraps another FlowCollector, passes on only the
 * realtime-connected statuses of a flow and drops every other status.
 */
package faye

import conversation.kit.impl.ConnectionStatus
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

class ConnectionFilterCollectorTest {

    @Test
    fun onlyTheRealtimeConnectedStatusIsPassedOn() = runBlocking {
        val received = mutableListOf<ConnectionStatus>()
        val delegate = FlowCollector<ConnectionStatus> { received.add(it) }

        flowOf(
            ConnectionStatus.DISCONNECTED,
            ConnectionStatus.CONNECTING_REALTIME,
            ConnectionStatus.CONNECTED_REALTIME,
            ConnectionStatus.DISCONNECTED
        ).collect(ConnectionFilterCollector(delegate))

        // Of the four statuses emitted, only CONNECTED_REALTIME gets through.
        assertEquals(listOf(ConnectionStatus.CONNECTED_REALTIME), received)
    }
}
