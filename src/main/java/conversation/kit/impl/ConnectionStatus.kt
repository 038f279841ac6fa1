package conversation.kit.impl

/**
 * State of the realtime (websocket) connection of the conversation kit.
 */
enum class ConnectionStatus {
    DISCONNECTED,
    CONNECTING_REALTIME,
    CONNECTED_REALTIME
}
