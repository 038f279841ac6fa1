/*
 * Serializable conversation fields; id is read from the JSON key "_id", and missing fields become
 * null.
 */
package faye

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class WsConversationDto(
    @SerialName("_id")
    val id: String? = null,
    val appMakerLastRead: Double? = null
)
