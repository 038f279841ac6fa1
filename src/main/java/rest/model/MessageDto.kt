package rest.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * A message as the conversation server sends it. [role] is "appUser" for the user's messages and
 * "business" for the business's; [received] is in seconds since the epoch.
 */
@Serializable
@SerialName("zendesk.lorlavex.android.internal.rest.model.MessageDto")
data class MessageDto(
    val id: String,
    val authorId: String? = null,
    val role: String,
    val name: String? = null,
    val avatarUrl: String? = null,
    val received: Double,
    val type: String = "text",
    val text: String? = null,
    val mediaUrl: String? = null,
    val mediaType: String? = null,
    val mediaSize: Long? = null,
    val metadata: Map<String, JsonElement>? = null,
    val payload: String? = null,
    val actions: List<MessageActionDto>? = null
)
