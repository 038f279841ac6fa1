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
) {
    companion object {
        /** The support chat's messaging theme: its list and the article viewer over a conversation. */
        val MESSAGING = ArticleDetails(
            textColor = 0xFF000000.toInt(),
            backgroundColor = 0xFFFFFFFF.toInt(),
            inboundColor = 0xFFEBEBEB.toInt(),
            outboundColor = 0xFF1F73B7.toInt(),
            errorColor = 0xFFCC3340.toInt(),
            labelColor = 0xFF888888.toInt()
        )
    }
}
