package article.attachment

/**
 * The view state representation of a item inside [ArticleAttachmentCarouselCellView]
 *
 * @property id The Id of the attached file to the article.
 * @property title The title of the attached file to the article.
 * @property type The type/format of the file.
 * @property size The size of the attached file to the article.
 * @property contentUrl The URl of the file.
 */
data class ArticleAttachmentItem(
    val id: Long,
    val title: String,
    val type: String,
    val size: Long,
    val contentUrl: String
)
