/*
 * The annotation fixes the serial name regardless of package, and name or URL fields absent from
 * the input decode as empty strings.
 */
package app.persistence

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("zendesk.messaging.android.internal.conversationslistscreen.conversation.cache.ConversationsListUIPersistenceItem")
data class ConversationsListUIPersistenceItem(
    val conversationId: String,
    val participantName: String = "",
    val avatarUrl: String = "",
)
