/*
 * Maps a newly added conversation to an entry and upserts it into the screen state against the
 * cached entries. It then overwrites the cache with the resulting list.
 */
package app.conversations

import app.message.Conversation
import conversations.screen.ConversationsListScreenState

internal class HandleConversationAddedLambda(
    val repository: ConversationsListLoader,
    val conversation: Conversation,
    val state: ConversationsListScreenState,
) {
    suspend operator fun invoke(): ConversationsListScreenState {
        val entry = this.repository.mapper.toConversationEntry(this.conversation, this.state.messagingTheme)
        val updated = this.repository.upsertConversation(
            entry,
            this.state,
            this.repository.conversationsListInMemoryCache.getConversationsById().values,
        )
        // Runs after the upsert, so the cache holds exactly the list that is returned.
        this.repository.replaceCachedConversations(
            updated.conversationsList,
        )
        return updated
    }
}
