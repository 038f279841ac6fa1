/*
 * Holds view state as an immutable value: the loaded article, its loading status, colours, button
 * visibility, attachments and feedback-banner settings. By default the status is IDLE, all colours
 * are 0, lists are empty, the banner options are null, and both buttons and the banner are off.
 */
package app.braleza.state

import article.attachment.ArticleAttachmentItem
import feedback.FeedbackOption
import zendesk.ui.android.conversation.articleviewer.articlecontent.ArticleContentState

data class BraleZaState(
    val articleData: ArticleContentState.ArticleData? = null,
    val contentState: ArticleContentState.LoadingState = ArticleContentState.LoadingState.IDLE,
    val iconColor: Int = 0,
    val backgroundColor: Int = 0,
    val buttonBackgroundColor: Int = 0,
    val textColor: Int = 0,
    val buttonColor: Int = 0,
    val indicatorColor: Int = 0,
    val showBackButton: Boolean = false,
    val showShareButton: Boolean = false,
    val attachmentList: List<ArticleAttachmentItem> = emptyList(),
    val attachmentListTextColor: Int = 0,
    val navigationButtonBackgroundColor: Int = 0,
    val focusedStateBorderColor: Int = 0,
    val feedBackBannerOptions: List<FeedbackOption>? = null,
    val shouldShowFeedbackBanner: Boolean = false
)
