package app.braleza.state

import zendesk.ui.android.conversation.articleviewer.ArticleViewer
import zendesk.ui.android.conversation.articleviewer.articlecontent.a_2
import zendesk.ui.android.conversation.articleviewer.articlecontent.b_2

class ArticleContentRenderingMapper(
    private val viewer: ArticleViewer
) : (a_2) -> a_2 {

    /**
     * Every builder field is taken from viewer.s, so the incoming a_5 and e copied first are
     * replaced below.
     */
    override fun invoke(articleContentRendering: a_2): a_2 {
        val builder = a_2.a_3()
        builder.a_5 = articleContentRendering.a_5
        builder.e = articleContentRendering.e
        // The content state is rebuilt from the viewer's current state.
        builder.e = { state: b_2 ->
            val viewerState = viewer.s.state
            b_2(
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
        }.invoke(builder.e)
        // The function value is captured now, so later changes to viewer.s are not seen by this
        // rendering.
        builder.a_5 = viewer.s.shouldOverrideUrl
        // ArticleViewer.h runs only on SUCCESS and only when viewer.v is non-null, reading
        // shouldShowFeedbackBanner at that moment; other statuses do nothing.
        builder.b_5 = { status: b_2.b_3 ->
            if (status == b_2.b_3.SUCCESS) {
                viewer.v?.also { view ->
                    ArticleViewer.h(
                        viewer,
                        view,
                        viewer,
                        viewer.s.state.shouldShowFeedbackBanner
                    )
                }
            }
        }
        builder.c_4 = viewer.s.onRetryButtonClicked
        builder.d_4 = viewer.s.onAttachmentItemClicked
        return a_2(builder)
    }
}
