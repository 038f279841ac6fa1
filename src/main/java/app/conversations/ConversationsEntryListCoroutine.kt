package app.conversations

import collectionutils.CollectionUtils
import zendesk.core.ui.android.internal.model.ConversationEntry
import conversations.screen.ConversationsListScreenState
import app.message.Conversation

@JvmName("getConversationsEntryList")
suspend fun List<Conversation>.getConversationsEntryList(
    loader: ConversationsListLoader,
    state: ConversationsListScreenState
): List<ConversationEntry> {
    val items = map { item ->
        loader.entryMapper.toEntry(item, state.details)
    }
    // Sorted by descending sort key, then made immutable; an empty input yields an empty list.
    return items
        .sortedWith(ConversationsEntryComparator)
        .let { CollectionUtils.toImmutableList(it) }
}
