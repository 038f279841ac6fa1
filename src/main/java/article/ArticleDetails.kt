package article

/**
 * Colors of the messaging screens, as ARGB ints.
 */
data class ArticleDetails(
    val textColor: Int,
    val backgroundColor: Int,
    val inboundColor: Int,
    val outboundColor: Int,
    val errorColor: Int,
    val labelColor: Int
)
