/*
 * Defines a page of messages with two nullable flags, plus a hand-written kotlinx.serialization
 * serializer for it. Deserialization reads elements in whatever order the decoder reports them and
 * records each one in a bitmask. It then rejects input missing any of the three fields, even the
 * nullable ones, with MissingFieldException. Serialization writes all three elements every time,
 * writing absent flags as nulls. Both directions and the descriptor share element indices 0 to 2,
 * so those positions must stay aligned.
 */
package app.message

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.SerializationException
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure

/**
 * Routes every use of MessageList through the custom serializer below instead of a generated one.
 */
@Serializable(with = MessageList.MessageListSerializer::class)
data class MessageList(
    val messages: List<Message>,
    val hasPrevious: Boolean?,
    val hasNext: Boolean?
) {

    internal object MessageListSerializer : KSerializer<MessageList> {
        @OptIn(ExperimentalSerializationApi::class)
        override fun deserialize(decoder: Decoder): MessageList {
            // These start as null, so a missing field is detected through the bitmask rather than
            // through these values.
            var messages: List<Message>? = null
            var hasPrevious: Boolean? = null
            var hasNext: Boolean? = null
            // One bit per element that was present in the input
            var seen = 0

            decoder.decodeStructure(descriptor) {
                loop@while (true) {
                    // The decoder returns -1 once the structure ends, which exits the loop.
                    when (val index = decodeElementIndex(descriptor)) {
                        -1 -> break@loop
                        0 -> {
                            // A repeated key is decoded again with the earlier value passed in as
                            // the previous one.
                            messages = decodeSerializableElement(
                                descriptor, 0, ListSerializer(Message.serializer()), messages
                            )
                            // Bit 1 marks messages, 2 marks hasPrevious and 4 marks hasNext, so 7
                            // means all three were read.
                            seen = seen or 1
                        }
                        1 -> {
                            hasPrevious = decodeNullableSerializableElement(
                                descriptor, 1, Boolean.serializer(), hasPrevious
                            )
                            seen = seen or 2
                        }
                        2 -> {
                            hasNext = decodeNullableSerializableElement(
                                descriptor, 2, Boolean.serializer(), hasNext
                            )
                            seen = seen or 4
                        }
                        else -> {
                            // Any other index, such as one a format reports for an unrecognised
                            // key, aborts decoding.
                            throw SerializationException("Unknown index $index")
                        }
                    }
                }
            }

            // All three elements are required, even the nullable ones
            if (seen != 7) {
                // Collects the names of the fields whose bits are clear; for example, seen = 5
                // leaves bit 2 clear, giving ["hasPrevious"].
                val missing = (0 until 3)
                    .filter { (seen and (1 shl it)) == 0 }
                    .map { descriptor.getElementName(it) }
                throw MissingFieldException(missing, descriptor.serialName)
            }

            // messages!! holds here because bit 1 is set only after element 0 was decoded with a
            // non-nullable list serializer.
            return MessageList(
                messages!!,
                hasPrevious,
                hasNext
            )
        }

        override fun serialize(encoder: Encoder, value: MessageList) {
            encoder.encodeStructure(descriptor) {
                // Writes elements in index order, matching the descriptor.
                encodeSerializableElement(descriptor, 0, ListSerializer(Message.serializer()), value.messages)
                encodeNullableSerializableElement(
                    descriptor,
                    1,
                    Boolean.serializer(),
                    value.hasPrevious
                )
                encodeNullableSerializableElement(
                    descriptor,
                    2,
                    Boolean.serializer(),
                    value.hasNext
                )
            }
        }

        /**
         * Returns [SerialDescriptor] for a MessageList.
         */
        override val descriptor: SerialDescriptor =
            buildClassSerialDescriptor("zendesk.lorlavex.android.model.MessageList") {
                // The order of these elements fixes the indices 0, 1 and 2 that deserialize and
                // serialize rely on.
                element("messages", ListSerializer(Message.serializer()).descriptor)
                element("hasPrevious", Boolean.serializer().nullable.descriptor)
                element("hasNext", Boolean.serializer().nullable.descriptor)
            }
    }
}
