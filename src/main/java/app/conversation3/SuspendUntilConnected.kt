/*
 * Suspends the caller until the repository's connection reports realtime connectivity.
 */
package app.conversation3

import conversation.kit.impl.ConnectionStatus

internal suspend fun ConversationRepository.suspendUntilConnected() {
    // Already connected in realtime means returning at once, without awaiting.
    if (connection.connectionFlow().value != ConnectionStatus.CONNECTED_REALTIME) {
        connection.connectionFlow().awaitValue { it == ConnectionStatus.CONNECTED_REALTIME }
    }
}
