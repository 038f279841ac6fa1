/*
 * Holds one selectable option of a message field as a serializable name and label pair.
 */
package rest.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("zendesk.lorlavex.android.internal.rest.model.MessageFieldOptionDto")
data class MessageFieldOptionDto(
    val name: String,
    val label: String
)
