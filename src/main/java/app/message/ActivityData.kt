package app.message

/**
 * One activity in [conversationId]: who ([typingUser], the author's display name when known) did
 * what ([type]).
 */
data class ActivityData(
    val type: ConversationEventType,
    val conversationId: String,
    val typingUser: String? = null
)
