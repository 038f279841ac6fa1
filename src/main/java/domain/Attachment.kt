package domain

/** One file attached to a help-center [Article]. */
internal data class Attachment(
    val id: Long,
    val size: Long,
    val fileName: String,
    val contentType: String,
    val contentUrl: String
)
