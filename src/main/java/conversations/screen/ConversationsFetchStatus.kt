package conversations.screen

/**
 * How the request that starts a new conversation from the list went.
 */
internal enum class ConversationsFetchStatus {
    LOADING,
    SUCCESS,
    FAILED
}
