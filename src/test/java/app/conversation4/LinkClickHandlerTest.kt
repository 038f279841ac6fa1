/*
 * Checks that a link tapped in a conversation item goes to the open callback only when the message
 * has not failed. A sent message passes the URL on, while a failed one hands its MessageData to
 * the select callback and opens nothing. Each test records both callbacks' calls in lists and
 * compares them.
 */
package app.conversation4

import app.conversationmodels.Conversation
import app.message.DeliveryStatus
import app.message.MessageContent
import app.message.MessageData
import messagelayout.Direction
import org.junit.Assert.assertEquals
import org.junit.Test

class LinkClickHandlerTest {

    /**
     * Builds an outbound item whose message and item carry the same status.
     */
    private fun item(status: DeliveryStatus) = Conversation.ItemState(
        message = MessageData("m1", MessageContent.TextContent("see https://example.com"), status),
        status = status,
        direction = Direction.OUTBOUND
    )

    @Test
    fun linkOfADeliveredMessageOpens() {
        val opened = mutableListOf<String>()
        val selected = mutableListOf<MessageData>()
        LinkClickHandler(item(DeliveryStatus.SentStatus), { opened.add(it) }, { selected.add(it) })("https://example.com")
        assertEquals(listOf("https://example.com"), opened)
        assertEquals(emptyList<MessageData>(), selected)
    }

    @Test
    fun tapOnAFailedMessageSelectsItInsteadOfOpeningTheLink() {
        val opened = mutableListOf<String>()
        val selected = mutableListOf<MessageData>()
        val failed = item(DeliveryStatus.FailedStatus)
        LinkClickHandler(failed, { opened.add(it) }, { selected.add(it) })("https://example.com")
        assertEquals(emptyList<String>(), opened)
        assertEquals(listOf(failed.message), selected)
    }
}
