/*
 * Wraps a list of messages with two nullable flags; lacking defaults, the flag keys must still
 * appear in the JSON.
 */
package rest.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("zendesk.lorlavex.android.internal.rest.model.MessageListResponseDto")
data class MessageListResponseDto(
    val messages: List<MessageDto>,
    val hasPrevious: Boolean?,
    val hasNext: Boolean?
)
