package app.conversation

/**
 * Whether the conversation kit has a signed-in user; either way it has a connection.
 */
internal sealed interface LorlaVexState {
    val connection: LorlaVexConnection
}
