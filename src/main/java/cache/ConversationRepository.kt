package cache

import zendesk.core.ui.android.internal.model.ConversationEntry

/**
 * The conversations list's rows by id, kept in memory between screen states.
 */
class ConversationRepository {
    val conversationsMap: MutableMap<String, ConversationEntry> = LinkedHashMap()

    /** Puts [entries] in, replacing the rows with the same ids; other rows stay. */
    fun replaceWith(entries: List<ConversationEntry>) {
        entries.forEach { conversationsMap[it.id] = it }
    }

    /** A copy of the rows by id. */
    fun getConversationsById(): Map<String, ConversationEntry> = conversationsMap.toMap()
}
