/*
 * Turns each conversation into a list entry through the loader's mapper, using the screen state's
 * messaging theme; the order of the input is kept, and an empty list gives an empty result.
 */
package app.conversations

import app.message.Conversation
import conversations.screen.ConversationsListScreenState
import zendesk.core.ui.android.internal.model.ConversationEntry

internal class ConversationsEntryLambda(
    val conversations: List<Conversation>,
    val repository: ConversationsListLoader,
    val state: ConversationsListScreenState,
) {
    suspend operator fun invoke(): List<ConversationEntry> {
        return conversations.map { conversation ->
            this.repository.mapper.toConversationEntry(
                conversation = conversation,
                articleDetails = this.state.messagingTheme,
            )
        }
    }
}
