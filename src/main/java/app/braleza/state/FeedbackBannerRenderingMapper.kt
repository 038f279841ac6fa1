package app.braleza.state

import feedbackbanner.FeedbackBannerRendering
import feedbackbanner.FeedbackBannerState
import zendesk.ui.android.conversation.articleviewer.ArticleViewer

class FeedbackBannerRenderingMapper(
    private val viewer: ArticleViewer
) : (FeedbackBannerRendering) -> FeedbackBannerRendering {
    override fun invoke(
        feedbackBannerRendering: FeedbackBannerRendering
    ): FeedbackBannerRendering {
        val builder = FeedbackBannerRendering.Builder()
        builder.onOptionClicked = feedbackBannerRendering.onOptionClicked
        builder.state = feedbackBannerRendering.state
        // The state passes through unchanged.
        builder.state = { state: FeedbackBannerState -> state }.invoke(builder.state)
        // The lambda reads viewer.store on each click, so the handler current at click time is used,
        // not the one current at mapping time.
        builder.onOptionClicked = { viewer.store.onFeedbackOptionClicked.invoke(it) }
        return FeedbackBannerRendering(builder)
    }
}
