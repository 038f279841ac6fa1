/*
 * Maps conversations to display entries with the loader's mapper and the current messaging theme.
 * It then sorts them with ConversationsEntryComparator and returns them as an immutable list.
 */
package app.conversations

import kotlinx.collections.immutable.toImmutableList
import zendesk.core.ui.android.internal.model.ConversationEntry
import conversations.screen.ConversationsListScreenState
import app.message.Conversation

@JvmName("getConversationsEntryList")
internal suspend fun List<Conversation>.getConversationsEntryList(
    loader: ConversationsListLoader,
    state: ConversationsListScreenState
): List<ConversationEntry> {
    val items = map { item ->
        loader.mapper.toConversationEntry(item, state.messagingTheme)
    }
    // The comparator works on ConversationEntry, so sorting has to come after mapping.
    return items
        .sortedWith(ConversationsEntryComparator)
        .toImmutableList()
}
