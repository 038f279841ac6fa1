/*
 * Holds the list decoded from a JSON response's "article_attachments" key.
 */
package app.article

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The null default lets payloads without that key still decode.
 */
@Serializable
@SerialName("zendesk.eltero.android.internal.rest.model.AttachmentResponseDto")
internal data class AttachmentResponseDto(
    @SerialName("article_attachments")
    val articleAttachments: List<AttachmentDto>? = null
)
