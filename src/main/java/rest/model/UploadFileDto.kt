/*
 * Serializable upload request grouping an Author, its UploadMetadata and the Upload file
 * descriptor.
 */
package rest.model

import kotlinx.serialization.Serializable

@Serializable
data class UploadFileDto (
    val author: Author,
    val metadata: UploadMetadata,
    val upload: Upload
)
