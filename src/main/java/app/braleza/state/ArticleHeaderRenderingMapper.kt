package app.braleza.state

import zendesk.ui.android.conversation.articleviewer.ArticleViewer
import zendesk.ui.android.conversation.articleviewer.articleheader.a_2
import zendesk.ui.android.conversation.articleviewer.articleheader.b_2

class ArticleHeaderRenderingMapper(
    private val viewer: ArticleViewer
) : (a_2) -> a_2 {
    override fun invoke(headerRendering: a_2): a_2 {
        val builder = a_2.a_3()
        builder.a_5 = headerRendering.a_5
        builder.b = headerRendering.b
        // The header state passes through unchanged.
        builder.b = { state: b_2 -> state }.invoke(builder.b)
        // Captured at mapping time, so later changes to viewer.s are not picked up here.
        builder.a_5 = viewer.s.onMenuItemClicked
        return a_2(builder)
    }
}
