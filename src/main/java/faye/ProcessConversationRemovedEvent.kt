/*
 * Wraps the removed conversation's id in a ConversationRemovedAction and runs it through the
 * client's action dispatcher.
 */
package faye

import app.conversation.Actions

class ProcessConversationRemovedEvent(
    private val client: ApplicationComponent,
    private val conversationId: String
) {
    suspend fun process() {
        client.actionDispatcher.execute(Actions.ConversationRemovedAction(conversationId))
    }
}
