/*
 * Serializable response holding one field, messageId, decoded from a JSON object.
 */
package rest.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("zendesk.lorlavex.android.internal.rest.model.UploadFileResponseDto")
data class UploadFileResponseDto (
    val messageId: String
)
