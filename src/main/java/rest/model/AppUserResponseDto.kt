package rest.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The signed-in app user with its newest conversations. */
@Serializable
@SerialName("zendesk.lorlavex.android.internal.rest.model.AppUserResponseDto")
data class AppUserResponseDto(
    val id: String,
    val externalId: String? = null,
    val conversations: List<ConversationDto> = emptyList(),
    val sessionToken: String? = null
)
