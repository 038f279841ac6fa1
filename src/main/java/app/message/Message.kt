package app.message

import java.time.LocalDateTime
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One message of a conversation. [id] is the server's id, or a local one while the message is
 * still being sent.
 */
@Serializable
@SerialName("zendesk.lorlavex.android.model.Message")
data class Message(
    val id: String,
    val author: Author,
    val status: MessageStatus,
    @Contextual val created: LocalDateTime,
    val content: MessageContent,
    val metadata: Map<String, @Contextual Any>? = null,
    val payload: String? = null,
    val displayName: String = author.displayName
)
