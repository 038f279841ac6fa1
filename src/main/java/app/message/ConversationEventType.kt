package app.message

/**
 * Kinds of activity a conversation reports besides its messages.
 */
enum class ConversationEventType {
    TYPING_START,
    TYPING_STOP,
    CONVERSATION_READ
}
