/*
 * Checks what date NewMessagesDividerTracker reports for a conversation id after one or more
 * trackConversation calls. The helper conversation() sets myself's last read at the hour lastRead
 * and adds one business message at each given hour. In the first test, hour 10 with an unread
 * message at 11 is tracked first. It stays the divider after a later update that reads up to 12.
 * In the second test, all messages come before hour 10, so no divider is reported.
 */
package app.conversation3

import app.message.Author
import app.message.Conversation
import app.message.ConversationStatus
import app.message.ConversationType
import app.message.Message
import app.message.MessageContent
import app.message.MessageStatus
import app.message.Participant
import java.time.LocalDateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class NewMessagesDividerTrackerTest {

    /**
     * A fixed day, so that only the hour varies between timestamps.
     */
    private fun at(hour: Int) = LocalDateTime.of(2026, 1, 1, hour, 0)

    private fun conversation(lastRead: Int, vararg messageHours: Int) = Conversation(
        id = "c1", displayName = null, description = null, iconUrl = null, type = ConversationType.PERSONAL,
        isDefault = true, business = emptyList(), businessLastRead = null, lastUpdatedAt = null,
        myself = Participant("p1", "appuser-1", 0, at(lastRead)), participants = emptyList(),
        messages = messageHours.map {
            // Each message id is built from its hour, for example m9 for hour 9, so the ids stay
            // unique within one conversation.
            Message("m$it", Author(userId = "biz"), MessageStatus.Sent(0), at(it), MessageContent.TextContent("hi"))
        },
        hasPrevious = false, status = ConversationStatus.ACTIVE, metadata = null, createdAt = null
    )

    @Test
    fun dividerSitsAtTheFirstLastReadTimeWithUnreadMessages() {
        val tracker = NewMessagesDividerTracker()
        tracker.trackConversation(conversation(lastRead = 10, 9, 11))
        tracker.trackConversation(conversation(lastRead = 12, 9, 11, 13))
        assertEquals(at(10), tracker.dividerDateFor("c1"))
    }

    @Test
    fun fullyReadConversationGetsNoDivider() {
        val tracker = NewMessagesDividerTracker()
        tracker.trackConversation(conversation(lastRead = 10, 8, 9))
        assertNull(tracker.dividerDateFor("c1"))
    }
}
