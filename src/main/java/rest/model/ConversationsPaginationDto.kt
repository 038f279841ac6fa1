/*
 * Holds one pagination flag, hasMore, which decodes as false when the field is absent.
 */
package rest.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The explicit SerialName keeps the serialized type name apart from the Kotlin package.
 */
@Serializable
@SerialName("zendesk.lorlavex.android.internal.rest.model.ConversationsPaginationDto")
internal data class ConversationsPaginationDto(
    val hasMore: Boolean = false,
)
