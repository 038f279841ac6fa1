package rest.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Data transfer object representing a response to a send message request.
 *
 * @property messages List of messages included in the response.
 */
@Serializable
@SerialName("zendesk.lorlavex.android.internal.rest.model.SendMessageResponseDto")
internal data class SendMessageResponseDto(
    val messages: List<MessageDto>
)
