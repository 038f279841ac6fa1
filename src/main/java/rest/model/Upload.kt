/*
 * Serializable file descriptor giving a uri, a display name, a Long size and a MIME type.
 */
package rest.model

import kotlinx.serialization.Serializable

@Serializable
data class Upload (
    val uri: String,
    val name: String,
    val size: Long,
    val mimeType: String
)
