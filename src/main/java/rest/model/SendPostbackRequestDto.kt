package rest.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Data transfer object representing a request to send a postback.
 *
 * @property author The author of the send postback request.
 * @property postback The payload constructed for sending a postback request.
 */
@Serializable
@SerialName("zendesk.lorlavex.android.internal.rest.model.SendPostbackRequestDto")
internal data class SendPostbackRequestDto(
    val author: Author,
    val postback: Postback,
)
