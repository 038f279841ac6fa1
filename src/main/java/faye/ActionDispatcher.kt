package faye

import app.conversation.Actions

/**
 * Hands an action received on the realtime channel to the conversation kit.
 */
fun interface ActionDispatcher {
    suspend fun execute(action: Actions)
}
