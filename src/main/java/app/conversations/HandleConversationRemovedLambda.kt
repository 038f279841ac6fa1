/*
 * Removes a conversation by keeping every cached entry whose id differs and re-mapping each one
 * with the current theme. It then sorts them newest first by lastUpdated and stores the list in
 * both the state and the cache. An unknown id removes nothing, but the entries are still re-themed
 * and re-sorted.
 */
package app.conversations

import kotlinx.collections.immutable.toImmutableList
import conversations.screen.ConversationsListScreenState

internal class HandleConversationRemovedLambda(
    val state: ConversationsListScreenState,
    val repository: ConversationsListLoader,
    val conversationId: String,
) {
    suspend operator fun invoke(): ConversationsListScreenState {
        val remainingEntries = this.repository.conversationsListInMemoryCache.getConversationsById().values
            .filter { entry -> entry.id != this.conversationId }
        val entriesWithoutRemoved = remainingEntries.mapTo(ArrayList()) { entry ->
            this.repository.mapper.updateEntry(
                entry,
                this.state.messagingTheme,
            )
        }
        entriesWithoutRemoved.sortByDescending { entry -> entry.lastUpdated }
        val updated = withConversationsList(this.state,
            entriesWithoutRemoved.toList().toImmutableList(),
        )
        this.repository.replaceCachedConversations(updated.conversationsList)
        return updated
    }
}
