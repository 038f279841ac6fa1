package app.braleza.state

import zendesk.ui.android.conversation.articleviewer.ArticleViewer
import zendesk.ui.android.conversation.articleviewer.articlecontent.ArticleContentRendering
import zendesk.ui.android.conversation.articleviewer.articlecontent.ArticleContentState

class ArticleContentRenderingMapper(
    private val viewer: ArticleViewer
) : (ArticleContentRendering) -> ArticleContentRendering {

    /**
     * Every builder field is taken from viewer.store, so the incoming shouldOverrideUrl and state
     * copied first are replaced below.
     */
    override fun invoke(articleContentRendering: ArticleContentRendering): ArticleContentRendering {
        val builder = ArticleContentRendering.Builder()
        builder.shouldOverrideUrl = articleContentRendering.shouldOverrideUrl
        builder.state = articleContentRendering.state
        // The content state is rebuilt from the viewer's current state.
        builder.state = { state: ArticleContentState ->
            val viewerState = viewer.store.state
            ArticleContentState(
                viewerState.articleData,
                viewerState.textColor,
                viewerState.backgroundColor,
                viewerState.indicatorColor,
                viewerState.contentState,
                viewerState.attachmentList,
                viewerState.attachmentListTextColor,
                viewerState.navigationButtonBackgroundColor,
                viewerState.focusedStateBorderColor
            )
        }.invoke(builder.state)
        // The function value is captured now, so later changes to viewer.store are not seen by this
        // rendering.
        builder.shouldOverrideUrl = viewer.store.shouldOverrideUrl
        // ArticleViewer.showFeedbackBanner runs only on SUCCESS and only when viewer.feedbackBannerView
        // is non-null, reading shouldShowFeedbackBanner at that moment; other statuses do nothing.
        builder.onLoadingStateShown = { status: ArticleContentState.LoadingState ->
            if (status == ArticleContentState.LoadingState.SUCCESS) {
                viewer.feedbackBannerView?.also { view ->
                    ArticleViewer.showFeedbackBanner(
                        viewer,
                        view,
                        viewer,
                        viewer.store.state.shouldShowFeedbackBanner
                    )
                }
            }
        }
        builder.onRetryButtonClicked = viewer.store.onRetryButtonClicked
        builder.onAttachmentItemClicked = viewer.store.onAttachmentItemClicked
        return ArticleContentRendering(builder)
    }
}
