/*
 * Describes one item inside a message: a required title and action list, plus optional
 * description, size, media and metadata.
 */
package rest.model

import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Metadata values are typed Any, so encoding or decoding needs a contextual serializer registered
 * in the Json serializers module.
 */
@Serializable
@SerialName("zendesk.lorlavex.android.internal.rest.model.MessageItemDto")
data class MessageItemDto(
    val title: String,
    val description: String?,
    val actions: List<MessageActionDto>,
    val size: String?,
    val metadata: Map<String, @Contextual Any>?,
    val mediaUrl: String?,
    val mediaType: String?
)
