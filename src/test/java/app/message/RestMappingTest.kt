/*
 * Checks the mapping from REST DTOs to message and conversation models. A message's role picks its
 * author type and its type picks the content kind, and only reply actions are kept. A sent message
 * takes the local creation time and the given user id instead of the DTO's. A conversation without
 * its own participant finds it by user id among the participants. Metadata JSON becomes plain
 * Kotlin values, and an unreadable creation date becomes null.
 */
package app.message

import java.time.LocalDateTime
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import rest.model.ConversationDto
import rest.model.MessageActionDto
import rest.model.MessageDto
import rest.model.ParticipantDto

class RestMappingTest {

    @Test
    fun businessMessageIsWrittenByTheBusinessAtItsReceivedTime() {
        // "business" maps to BUSINESS, and received is taken as epoch seconds with a fraction.
        val message = MessageDto(id = "m1", authorId = "biz-1", role = "business", name = "Support", received = 1_700_000_000.25, text = "Hi").toMessage()
        assertEquals(AuthorType.BUSINESS, message.author.type)
        // The .25 s fraction becomes 250,000,000 nanoseconds.
        assertEquals(LocalDateTime.of(2023, 11, 14, 22, 13, 20, 250_000_000), message.created)
        assertEquals(MessageContent.TextContent("Hi"), message.content)
    }

    @Test
    fun imageMessageBecomesAnImageWithItsMediaUrl() {
        // type "image" picks Image content; the role "appUser" maps to USER.
        val message = MessageDto(id = "m2", role = "appUser", received = 0.0, type = "image", mediaUrl = "https://cdn/x.png", mediaType = "image/png", mediaSize = 12).toMessage()
        assertEquals(AuthorType.USER, message.author.type)
        // Image takes url, size, then media type, a different order from the DTO's named fields.
        assertEquals(MessageContent.Image("https://cdn/x.png", 12, "image/png"), message.content)
    }

    @Test
    fun onlyReplyActionsAreKept() {
        // The "link" action is dropped; the "reply" action keeps its id, text and payload.
        val actions = listOf(MessageActionDto("a1", "link", "Apri"), MessageActionDto("a2", "reply", "Sì", payload = "YES"))
        val message = MessageDto(id = "m4", role = "business", received = 0.0, text = "Ok?", actions = actions).toMessage()
        assertEquals(MessageContent.TextContent("Ok?", listOf(MessageAction.Reply("a2", text = "Sì", iconUrl = null, payload = "YES"))), message.content)
    }

    @Test
    fun sentMessageKeepsTheLocalDateAndTheUsersId() {
        val created = LocalDateTime.of(2026, 1, 1, 9, 0)
        // The DTO's received and authorId (5.0, "appuser-1") are both replaced by the arguments.
        val sent = MessageDto(id = "m3", authorId = "appuser-1", role = "appUser", received = 5.0, text = "Hello").toSentMessage(created, "appuser-9")
        assertEquals(created, sent.created)
        assertEquals("appuser-9", sent.author.userId)
    }

    @Test
    fun userIsFoundAmongTheParticipantsWhenTheServerSendsNoMyself() {
        val dto = ConversationDto(
            id = "c1",
            participants = listOf(ParticipantDto("p1", "someone"), ParticipantDto("p2", "appuser-1", 3, "2026-01-02T03:04:05")),
            metadata = mapOf("order" to JsonPrimitive(42), "note" to JsonPrimitive("late"), "nested" to buildJsonObject { put("ok", true) }),
            createdAt = "not a date"
        )
        // The user id passed in matches the second field of participant p2, which becomes myself.
        val conversation = dto.toConversation("appuser-1")
        assertEquals("p2", conversation.myself?.id)
        // The participant's last-read text is read as a local date-time.
        assertEquals(LocalDateTime.of(2026, 1, 2, 3, 4, 5), conversation.myself?.lastRead)
        // JSON numbers become Long (42 becomes 42L), strings become String, and objects become
        // nested maps.
        assertEquals(mapOf("order" to 42L, "note" to "late", "nested" to mapOf("ok" to true)), conversation.metadata)
        // "not a date" gives null instead of an exception.
        assertNull(conversation.createdAt)
    }
}
