package app.conversation3

import app.message.Conversation
import java.time.LocalDateTime

/**
 * Where the "new messages" divider of each conversation sits: the time the user had read up to
 * when the conversation was first tracked on screen. Clearing a conversation's entry removes its
 * divider.
 */
internal class NewMessagesDividerTracker {

    val dividerDates: MutableMap<String, LocalDateTime> = LinkedHashMap()

    /** Keeps the divider of [conversation] at its user's last read time, once per conversation. */
    fun trackConversation(conversation: Conversation) {
        val lastRead = conversation.myself?.lastRead ?: return
        if (conversation.messages.any { it.created.isAfter(lastRead) }) {
            dividerDates.putIfAbsent(conversation.id, lastRead)
        }
    }

    /** The divider time of [conversationId], null when it has none. */
    fun dividerDateFor(conversationId: String): LocalDateTime? = dividerDates[conversationId]
}
