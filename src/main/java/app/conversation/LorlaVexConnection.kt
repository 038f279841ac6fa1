package app.conversation

import conversation.kit.impl.ConnectionStatus

/**
 * The kit's link to the conversation server: CONNECTING_REALTIME while a request is under way
 * with no answer seen yet, CONNECTED_REALTIME once the server has answered, DISCONNECTED after a
 * network failure or before the first request.
 */
internal class LorlaVexConnection {

    @Volatile
    private var status: ConnectionStatus = ConnectionStatus.DISCONNECTED

    fun getState(): ConnectionStatus = status

    /** Sets [newStatus]; true when it differs from the previous one. */
    fun update(newStatus: ConnectionStatus): Boolean {
        val changed = status != newStatus
        status = newStatus
        return changed
    }
}
