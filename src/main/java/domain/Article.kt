package domain

/**
 * A help-center article as the article viewer shows it: the server's fields, with missing text
 * fields of its attachments already turned into empty strings.
 */
internal data class Article(
    val id: Long,
    val url: String,
    val locale: String,
    val title: String,
    val body: String,
    val attachments: List<Attachment>
)
