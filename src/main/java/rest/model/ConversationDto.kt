package rest.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * A conversation as the conversation server sends it: in a list only its newest message, on its
 * own its newest page of messages. Dates are ISO local date-times, [lastUpdatedAt] is in seconds.
 */
@Serializable
@SerialName("zendesk.lorlavex.android.internal.rest.model.ConversationDto")
data class ConversationDto(
    val id: String,
    val type: String = "personal",
    val isDefault: Boolean = false,
    val displayName: String? = null,
    val description: String? = null,
    val iconUrl: String? = null,
    val business: List<String> = emptyList(),
    val businessLastRead: String? = null,
    val lastUpdatedAt: Double? = null,
    val myself: ParticipantDto? = null,
    val participants: List<ParticipantDto> = emptyList(),
    val messages: List<MessageDto> = emptyList(),
    val hasPrevious: Boolean = false,
    val status: String? = null,
    val metadata: Map<String, JsonElement>? = null,
    val createdAt: String? = null
)
