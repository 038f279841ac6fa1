// Stand-in for zendesk.core.ui.android.internal.model.ConversationEntry of the Zendesk messaging
// SDK (not served by any registry here): an entry of the conversations list, either a
// conversation or the "load more" row. Only the members called.
package zendesk.core.ui.android.internal.model

import app.message.Conversation
import app.message.MessageContent

sealed class ConversationEntry {
    abstract val id: String

    /** Orders the list: larger keys (newer activity) come first. */
    abstract val sortKey: Long

    /** When the entry's conversation last changed, in seconds; null for rows that are none. */
    abstract val lastUpdated: Double?

    data class ConversationItem(
        override val id: String,
        val title: String,
        val avatarUrl: String,
        val lastMessage: String?,
        val unreadCount: Int,
        val hasReadMessage: Boolean,
        val backgroundColor: Int,
        val textColor: Int,
        override val lastUpdated: Double?
    ) : ConversationEntry() {

        /** The row of [conversation], drawn in [backgroundColor] and [textColor]. */
        constructor(conversation: Conversation, backgroundColor: Int, textColor: Int) : this(
            id = conversation.id,
            title = conversation.displayName.orEmpty(),
            avatarUrl = conversation.iconUrl.orEmpty(),
            lastMessage = conversation.messages.lastOrNull()?.let { (it.content as? MessageContent.TextContent)?.text },
            unreadCount = conversation.myself?.unreadCount ?: 0,
            hasReadMessage = (conversation.myself?.unreadCount ?: 0) == 0,
            backgroundColor = backgroundColor,
            textColor = textColor,
            lastUpdated = conversation.lastUpdatedAt
        )

        override val sortKey: Long get() = ((lastUpdated ?: 0.0) * 1000).toLong()
    }

    data class LoadMoreEntry(
        override val id: String,
        val textColor: Int,
        val backgroundColor: Int,
        val status: LoadMoreStatus,
        val label: String
    ) : ConversationEntry() {
        override val sortKey: Long get() = Long.MIN_VALUE
        override val lastUpdated: Double? get() = null
    }

    enum class LoadMoreStatus {
        NONE,
        LOADING,
        FAILED
    }

    companion object {
        const val loadMoreId: String = "load_more"
    }
}
