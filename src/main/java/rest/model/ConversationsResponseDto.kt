package rest.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** One page of the user's conversations, newest first. */
@Serializable
@SerialName("zendesk.lorlavex.android.internal.rest.model.ConversationsResponseDto")
internal data class ConversationsResponseDto(
    val items: List<ConversationDto>,
    val pagination: ConversationsPaginationDto = ConversationsPaginationDto()
)
