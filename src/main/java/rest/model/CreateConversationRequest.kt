package rest.model

import app.message.ConversationType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Body of the request that starts a conversation; [variables] travel as the conversation's
 * metadata.
 */
@Serializable
@SerialName("zendesk.lorlavex.android.internal.rest.model.CreateConversationRequest")
data class CreateConversationRequest(
    @SerialName("type") val conversationType: ConversationType,
    val conversationStart: ConversationStartType,
    val requestContext: RequestContext,
    val conversationStartId: String? = null,
    @SerialName("metadata") val variables: Map<String, String>? = null
)
