package rest.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * An action of a message as the conversation server sends it: its [type] ("reply", "link",
 * "postback"...), the label [text] and, for a reply, the [payload] sent back with the answer.
 */
@Serializable
@SerialName("zendesk.lorlavex.android.internal.rest.model.MessageActionDto")
data class MessageActionDto(
    @SerialName("_id")
    val id: String,
    val type: String,
    val text: String? = null,
    val iconUrl: String? = null,
    val payload: String? = null
)
