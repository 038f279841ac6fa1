package conversations.screen

/**
 * Whether the conversations list could be loaded.
 */
internal enum class ConversationsListLoadingState {
    LOADING,
    SUCCESS,
    FAILED_CONVERSATIONS
}
