/*
 * Serializable request body pairing a RequestContext with an optional metadata map; metadata
 * defaults to null, so it can be left out when building the object.
 */
package rest.model

import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("zendesk.lorlavex.android.internal.rest.model.UpdateConversationRequestDto")
data class UpdateConversationRequestDto(
    val client: RequestContext,
    // Values are resolved through contextual serializers
    val metadata:  Map<String, @Contextual Any>? = null
)
