// Stand-in for the article content's rendering of the Zendesk UI kit (package
// zendesk.ui.android.conversation.articleviewer.articlecontent; not served by any registry here),
// built through its Builder. state is the content state, shouldOverrideUrl decides whether a
// tapped link is handled by the app (true) instead of the web view, onLoadingStateShown hears each
// load status the content shows, onRetryButtonClicked is the retry button, onAttachmentItemClicked
// a tap on an attachment.
package zendesk.ui.android.conversation.articleviewer.articlecontent

import article.attachment.ArticleAttachmentItem

class ArticleContentRendering(builder: Builder = Builder()) {
    val shouldOverrideUrl: (String?) -> Boolean = builder.shouldOverrideUrl
    val onLoadingStateShown: (ArticleContentState.LoadingState) -> Unit = builder.onLoadingStateShown
    val onRetryButtonClicked: () -> Unit = builder.onRetryButtonClicked
    val onAttachmentItemClicked: (ArticleAttachmentItem) -> Unit = builder.onAttachmentItemClicked
    val state: ArticleContentState = builder.state

    class Builder {
        var shouldOverrideUrl: (String?) -> Boolean = { false }
        var onLoadingStateShown: (ArticleContentState.LoadingState) -> Unit = {}
        var onRetryButtonClicked: () -> Unit = {}
        var onAttachmentItemClicked: (ArticleAttachmentItem) -> Unit = {}
        var state: ArticleContentState = ArticleContentState()
    }
}
