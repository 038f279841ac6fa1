/*
 * Wraps one page of conversations, with hasMore saying whether a further page exists.
 */
package app.message

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("zendesk.lorlavex.android.model.ConversationsPagination")
data class ConversationsPagination(
    val conversations: List<Conversation>,
    val hasMore: Boolean
) {
    companion object
}
