package conversations.screen

/**
 * What the conversations list screen is told to do.
 */
sealed interface ConversationsListEvent {
    /** A row of the list was acted on. */
    object ListItemEvent : ConversationsListEvent
}
