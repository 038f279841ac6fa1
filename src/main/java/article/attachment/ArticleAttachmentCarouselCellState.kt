package article.attachment

/**
 * The view state representation of [ArticleAttachmentCarouselCellView].
 *
 */
public data class ArticleAttachmentCarouselCellState(
    val attachmentListData: List<ArticleAttachmentItem> = emptyList(),
    internal val textColor: Int = 0,
    internal val navigationButtonBackgroundColor: Int = 0,
    internal val focusedStateBorderColor: Int = 0
)
