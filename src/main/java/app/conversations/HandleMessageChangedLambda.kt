/*
 * Folds a new or changed message into one conversation's entry and upserts it into the screen
 * state. It looks the conversation up and maps it, then lets the mapper apply the message using
 * the cached unread count and the resent flag. The entry goes through toConversationItem only when
 * groupItems is set. After the upsert, the cache is overwritten with the new list. A missing
 * conversation or any thrown exception leaves the state unchanged.
 */
package app.conversations

import app.message.Message
import conversations.kit.impl.ConversationKitResult
import conversations.screen.ConversationsListScreenState
import zendesk.core.ui.android.internal.model.ConversationEntry

internal class HandleMessageChangedLambda(
    val repository: ConversationsListLoader,
    val conversationId: String,
    val state: ConversationsListScreenState,
    val messageUpdate: Message,
    val isResent: Boolean,
    val groupItems: Boolean,
) {
    suspend operator fun invoke(): ConversationsListScreenState {
        try {
            when (val result = this.repository.lorlaVex.findConversation(conversationId)) {
                is ConversationKitResult.Found -> {
                    val sourceEntry = this.repository.mapper.toConversationEntry(result.value, this.state.messagingTheme)
                    // The unread count comes from the cached entry and is 0 when the id is not
                    // cached. A cached entry of another ConversationEntry type makes this cast
                    // throw, and the catch below then returns the original state.
                    val currentUnreadCount = (
                        this.repository.conversationsListInMemoryCache.getConversationsById()[
                            conversationId,
                        ] as ConversationEntry.ConversationItem?
                        )?.unreadCount ?: 0
                    val updatedEntry = this.repository.mapper.applyMessageChange(
                        conversation = result.value,
                        sourceEntry = sourceEntry,
                        messageUpdate = this.messageUpdate,
                        myself = result.value.myself,
                        isResent = this.isResent,
                        currentUnreadCount = currentUnreadCount,
                        articleDetails = this.state.messagingTheme,
                    )
                    val updatedState = this.repository.upsertConversation(
                        upsertedConversation = if (this.groupItems) {
                            ConversationsListLoader.toConversationItem(updatedEntry)
                        } else {
                            updatedEntry
                        },
                        state = this.state,
                        conversations = this.repository.conversationsListInMemoryCache.getConversationsById().values,
                    )
                    this.repository.replaceCachedConversations(updatedState.conversationsList)
                    return updatedState
                }
                is ConversationKitResult.NotFound -> return this.state
            }
        } catch (e: Exception) {
            return this.state
        }
    }
}
