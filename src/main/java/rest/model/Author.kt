package rest.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The author of a request that writes to a conversation.
 */
@Serializable
@SerialName("zendesk.lorlavex.android.internal.rest.model.Author")
data class Author(
    val requestContext: RequestContext,
    val externalId: String,
    val type: String,
    val displayName: String? = null
)
