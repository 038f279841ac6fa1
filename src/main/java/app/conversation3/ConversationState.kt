package app.conversation3

import app.message.Conversation

/**
 * State of the conversation screen: the conversation shown, null while none is loaded.
 */
data class ConversationState(
    val conversation: Conversation? = null
)
