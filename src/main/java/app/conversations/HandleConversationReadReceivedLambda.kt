/*
 * Refreshes one conversation's entry when a read receipt arrives. It looks the conversation up,
 * maps it, passes it through toConversationItem, upserts it against the cached entries and writes
 * the new list back to the cache. A conversation that is not found, or any exception along the
 * way, returns the incoming state unchanged.
 */
package app.conversations

import conversations.kit.impl.ConversationKitResult
import conversations.screen.ConversationsListScreenState
import zendesk.core.ui.android.internal.model.ConversationEntry

internal class HandleConversationReadReceivedLambda(
    val conversationId: String,
    val state: ConversationsListScreenState,
    val repository: ConversationsListLoader,
) {
    suspend operator fun invoke(): ConversationsListScreenState {
        try {
            when (val result = this.repository.lorlaVex.findConversation(conversationId)) {
                is ConversationKitResult.Found -> {
                    val updatedEntry = this.repository.mapper.toConversationEntry(result.value, this.state.messagingTheme)
                    // Throws for anything but a conversation item; handled by the catch below
                    updatedEntry as ConversationEntry.ConversationItem
                    val updatedState = this.repository.upsertConversation(
                        ConversationsListLoader.toConversationItem(updatedEntry),
                        this.state,
                        this.repository.conversationsListInMemoryCache.getConversationsById().values,
                    )
                    this.repository.replaceCachedConversations(updatedState.conversationsList)
                    return updatedState
                }
                is ConversationKitResult.NotFound -> return this.state
            }
        } catch (e: Exception) {
            // Covers the cast failure noted above as well as failures in the lookup, the mapping
            // or the upsert.
            return this.state
        }
    }
}
