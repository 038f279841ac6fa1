/*
 * Checks MessageList's JSON form with the default Json instance. Explicit nulls are read. A
 * nullable key that is absent is refused, so those fields have no defaults. A written page reads
 * back equal.
 */
package app.message

import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class MessageListSerializerTest {

    /**
     * The default configuration: unknown keys fail, and nulls are written out explicitly.
     */
    private val json = Json

    @Test
    fun pageWithExplicitNullsIsRead() {
        val page = json.decodeFromString(
            MessageList.serializer(),
            """{"messages":[],"hasPrevious":null,"hasNext":true}"""
        )
        assertEquals(emptyList<Message>(), page.messages)
        assertNull(page.hasPrevious)
        assertEquals(true, page.hasNext)
    }

    @Test(expected = MissingFieldException::class)
    fun absentNullableKeyIsStillRefused() {
        // hasPrevious is missing altogether, which is not the same as null.
        json.decodeFromString(MessageList.serializer(), """{"messages":[],"hasNext":false}""")
    }

    @Test
    fun writtenPageReadsBackTheSame() {
        // A false and a null flag, so both non-true values survive the round trip.
        val page = MessageList(messages = emptyList(), hasPrevious = false, hasNext = null)
        assertEquals(page, json.decodeFromString(MessageList.serializer(), json.encodeToString(MessageList.serializer(), page)))
    }
}
