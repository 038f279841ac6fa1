package conversations.screen

/**
 * What the conversations list screen shows; each ConversationsListState starts from a fresh one.
 */
internal class ConversationsListUiState
