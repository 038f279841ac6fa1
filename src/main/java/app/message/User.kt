package app.message

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The signed-in user of the conversation kit with the conversations the server returned for it.
 */
@Serializable
@SerialName("zendesk.lorlavex.android.model.User")
data class User(
    val id: String,
    val externalId: String?,
    val conversations: List<Conversation>
)
