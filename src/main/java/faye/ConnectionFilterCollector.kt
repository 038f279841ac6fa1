/*
 * Wraps a FlowCollector and passes on only values equal to ConnectionStatus.CONNECTED_REALTIME, so
 * other values never reach the delegate.
 */
package faye

import conversation.kit.impl.ConnectionStatus
import kotlinx.coroutines.flow.FlowCollector

class ConnectionFilterCollector<T>(
    val delegate: FlowCollector<T>
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // Only forward CONNECTED_REALTIME, drop all other statuses
        if (value == ConnectionStatus.CONNECTED_REALTIME) {
            delegate.emit(value)
        }
    }
}
