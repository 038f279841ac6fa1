/*
 * Holds one user's place in a conversation, with an unread count and a last-read time, and
 * serializes it with a hand-written serializer. Deserialize accepts the four elements in any
 * order, records each arrival in a bit mask, and fails if any is missing. Serialize writes them in
 * descriptor index order. lastRead goes through a contextual serializer, so the format's
 * serializers module must provide one for LocalDateTime.
 */
package app.message

import java.time.LocalDateTime
import kotlinx.serialization.ContextualSerializer
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.throwMissingFieldException

@Serializable(with = ParticipantSerializer::class)
data class Participant(
    val id: String,
    val userId: String,
    val unreadCount: Int,
    val lastRead: LocalDateTime?,
) {

    /**
     * Returns a copy with unreadCount set to zero and lastRead set to time; the receiver itself is
     * not changed.
     */
    fun markRead(time: LocalDateTime): Participant {
        return copy(unreadCount = 0, lastRead = time)
    }

    companion object
}

object ParticipantSerializer : KSerializer<Participant> {

    /**
     * The element order here fixes indices 0 to 3, and both deserialize and serialize hard-code
     * those indices.
     */
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("zendesk.lorlavex.android.model.Participant") {
            element("id", String.serializer().descriptor)
            element("userId", String.serializer().descriptor)
            element("unreadCount", Int.serializer().descriptor)
            // The contextual serializer is looked up at runtime in the format's module, and
            // nullable lets a null lastRead be written and read.
            element("lastRead", ContextualSerializer(LocalDateTime::class).nullable.descriptor)
        }

    @OptIn(InternalSerializationApi::class)
    override fun deserialize(decoder: Decoder): Participant =
        decoder.decodeStructure(descriptor) {
            var id: String? = null
            var userId: String? = null
            // These start values are only placeholders; the mask check below rejects input that
            // never set them.
            var unreadCount = 0
            var lastRead: LocalDateTime? = null
            // Bit mask of the elements that have been read; all four are required
            var seen = 0
            var index: Int
            do {
                // Returns the next element's index in whatever order the input holds it, or
                // DECODE_DONE, which is -1, when none remain.
                index = decodeElementIndex(descriptor)
                when (index) {
                    0 -> {
                        id = decodeStringElement(descriptor, 0)
                        seen = seen or 1
                    }
                    1 -> {
                        userId = decodeStringElement(descriptor, 1)
                        seen = seen or 2
                    }
                    2 -> {
                        unreadCount = decodeIntElement(descriptor, 2)
                        seen = seen or 4
                    }
                    3 -> {
                        // The value decoded so far is passed as the previous value for this
                        // element.
                        lastRead = decodeNullableSerializableElement(
                            descriptor,
                            3,
                            ContextualSerializer(LocalDateTime::class),
                            lastRead,
                        )
                        seen = seen or 8
                    }
                    // Nothing to decode; the loop condition sees -1 and stops.
                    CompositeDecoder.DECODE_DONE -> Unit
                    else -> throw SerializationException("An unknown field for index $index")
                }
            } while (index != -1)
            // Example: input without lastRead leaves seen at 7, and 7 and 15 is 7, not 15, so the
            // exception reports element 3 as missing.
            if ((seen and 15) != 15) {
                throwMissingFieldException(seen, 15, descriptor)
            }
            // The mask check already ensured bits 1 and 2 were set, so id and userId were both
            // assigned before these assertions.
            Participant(id = id!!, userId = userId!!, unreadCount = unreadCount, lastRead = lastRead)
        }

    override fun serialize(encoder: Encoder, value: Participant) =
        encoder.encodeStructure(descriptor) {
            encodeStringElement(descriptor, 0, value.id)
            encodeStringElement(descriptor, 1, value.userId)
            encodeIntElement(descriptor, 2, value.unreadCount)
            // Uses the same contextual LocalDateTime serializer as deserialize, so both directions
            // depend on that module registration.
            encodeNullableSerializableElement(
                descriptor,
                3,
                ContextualSerializer(LocalDateTime::class),
                value.lastRead,
            )
        }
}
