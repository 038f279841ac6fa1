package rest.model

import dev.drewhamilton.poko.Poko
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A missing hasMore field decodes as false, meaning no further pages.
 */
@Poko
@Serializable
@SerialName("zendesk.lorlavex.android.internal.rest.model.ConversationsPaginationDto")
internal class ConversationsPaginationDto(
    val hasMore: Boolean = false,
)
