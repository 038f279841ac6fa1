package app.article

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One attachment of a help center article; text fields the server leaves out decode to null.
 */
@Serializable
@SerialName("zendesk.eltero.android.internal.rest.model.AttachmentDto")
internal data class AttachmentDto(
    val id: Long,
    val size: Long,
    @SerialName("file_name")
    val fileName: String? = null,
    @SerialName("content_type")
    val contentType: String? = null,
    @SerialName("content_url")
    val contentUrl: String? = null
)
