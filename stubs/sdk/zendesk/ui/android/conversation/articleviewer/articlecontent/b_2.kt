// Stand-in for zendesk.ui.android.conversation.articleviewer.articlecontent.b_2, the state of the
// Zendesk UI article viewer content (not served by any registry here): the article shown ([a_2]),
// its colours, how far loading it has got ([b_3]) and its attachments.
package zendesk.ui.android.conversation.articleviewer.articlecontent

import android.net.Uri
import article.attachment.ArticleAttachmentItem

data class b_2(
    val articleData: a_2? = null,
    val textColor: Int = 0,
    val backgroundColor: Int = 0,
    val indicatorColor: Int = 0,
    val contentState: b_3 = b_3.IDLE,
    val attachmentList: List<ArticleAttachmentItem> = emptyList(),
    val attachmentListTextColor: Int = 0,
    val navigationButtonBackgroundColor: Int = 0,
    val focusedStateBorderColor: Int = 0
) {
    data class a_2(
        val title: String,
        val body: String,
        val url: Uri,
        val baseUrl: String
    )

    enum class b_3 {
        IDLE,
        LOADING,
        SUCCESS,
        FAILED
    }
}
