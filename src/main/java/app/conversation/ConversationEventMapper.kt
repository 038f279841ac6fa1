package app.conversation

import app.message.Conversation
import app.conversation.Actions

/**
 * Maps a conversation to its conversation event.
 */
internal object ConversationEventMapper : (Conversation) -> Actions {
    /**
     * Creates a conversation event action.
     */
    override fun invoke(conversation: Conversation): Actions = Actions.ConversationEvent(conversation)
}
