// Stand-in for the state of the Zendesk UI article viewer content (package
// zendesk.ui.android.conversation.articleviewer.articlecontent; not served by any registry here):
// the article shown ([ArticleData]), its colours, how far loading it has got ([LoadingState]) and
// its attachments.
package zendesk.ui.android.conversation.articleviewer.articlecontent

import android.net.Uri
import article.attachment.ArticleAttachmentItem

data class ArticleContentState(
    val articleData: ArticleData? = null,
    val textColor: Int = 0,
    val backgroundColor: Int = 0,
    val indicatorColor: Int = 0,
    val contentState: LoadingState = LoadingState.IDLE,
    val attachmentList: List<ArticleAttachmentItem> = emptyList(),
    val attachmentListTextColor: Int = 0,
    val navigationButtonBackgroundColor: Int = 0,
    val focusedStateBorderColor: Int = 0
) {
    data class ArticleData(
        val title: String,
        val body: String,
        val url: Uri,
        val baseUrl: String
    )

    enum class LoadingState {
        IDLE,
        LOADING,
        SUCCESS,
        FAILED
    }
}
