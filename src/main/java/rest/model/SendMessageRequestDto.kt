package rest.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Data transfer object representing a request to send a message.
 *
 * @property author The author of the send message request.
 * @property message The payload constructed for sending a message.
 */
@Serializable
@SerialName("zendesk.lorlavex.android.internal.rest.model.SendMessageRequestDto")
internal data class SendMessageRequestDto(
    val author: Author,
    val message: SendMessageDto,
)
