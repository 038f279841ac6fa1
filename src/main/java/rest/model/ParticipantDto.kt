package rest.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** One participant of a conversation; [lastRead] is an ISO local date-time or null. */
@Serializable
@SerialName("zendesk.lorlavex.android.internal.rest.model.ParticipantDto")
data class ParticipantDto(
    val id: String,
    val userId: String,
    val unreadCount: Int = 0,
    val lastRead: String? = null
)
