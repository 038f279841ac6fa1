/*
 * Converts the incoming MessageDto with toMessage and dispatches the result, together with its
 * conversation id, as a MessageReceivedAction.
 */
package faye

import app.conversation.Actions
import app.message.toMessage
import rest.model.MessageDto

class ProcessMessageEvent(
    private val client: ApplicationComponent,
    private val conversationId: String,
    private val event: MessageDto
) {
    suspend fun process() {
        client.actionDispatcher.execute(Actions.MessageReceivedAction(event.toMessage(), conversationId))
    }
}
