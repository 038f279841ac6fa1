/*
 * Closed set of destinations: the conversations list, or one conversation identified by id.
 */
package conversations.screen

internal sealed interface ConversationScreenRoute {
    object ConversationsListScreen : ConversationScreenRoute
    data class ConversationScreen(val conversationId: String) : ConversationScreenRoute
}
