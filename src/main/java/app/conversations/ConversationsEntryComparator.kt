/*
 * Supplies the comparator that sorts the conversations list into display order.
 */
package app.conversations

import zendesk.core.ui.android.internal.model.ConversationEntry

// Orders entries by descending sort key.
object ConversationsEntryComparator: Comparator<ConversationEntry> {
    override fun compare(first: ConversationEntry, second: ConversationEntry): Int {
        // Swapping the arguments reverses the natural order of the keys.
        return compareValues(second.sortKey, first.sortKey)
    }
}
