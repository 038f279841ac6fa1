// Stand-in for zendesk.core.ui.android.internal.model.ConversationEntry of the Zendesk messaging
// SDK (not served by any registry here): an entry of the conversations list, either a
// conversation or the "load more" row. Only the members called.
package zendesk.core.ui.android.internal.model

sealed class ConversationEntry {
    abstract val id: String

    /** Orders the list: larger keys (newer activity) come first. */
    abstract val sortKey: Long

    data class ConversationItem(
        override val id: String,
        override val sortKey: Long
    ) : ConversationEntry()

    data class LoadMoreEntry(
        override val id: String,
        val status: LoadMoreStatus
    ) : ConversationEntry() {
        override val sortKey: Long get() = Long.MIN_VALUE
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
