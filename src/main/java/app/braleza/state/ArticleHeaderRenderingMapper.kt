/*
 * Maps a header rendering to a new one with the same header state and a menu-item handler from the
 * viewer's store. Being a function type, it can be passed wherever a rendering-to-rendering
 * transform is expected.
 */
package app.braleza.state

import zendesk.ui.android.conversation.articleviewer.ArticleViewer
import zendesk.ui.android.conversation.articleviewer.articleheader.ArticleHeaderRendering
import zendesk.ui.android.conversation.articleviewer.articleheader.ArticleHeaderState

class ArticleHeaderRenderingMapper(
    private val viewer: ArticleViewer
) : (ArticleHeaderRendering) -> ArticleHeaderRendering {
    override fun invoke(headerRendering: ArticleHeaderRendering): ArticleHeaderRendering {
        val builder = ArticleHeaderRendering.Builder()
        builder.onMenuItemClicked = headerRendering.onMenuItemClicked
        builder.state = headerRendering.state
        // The identity lambda leaves the copied state unchanged.
        builder.state = { state: ArticleHeaderState -> state }.invoke(builder.state)
        // Captured at mapping time, so later changes to viewer.store are not picked up here.
        builder.onMenuItemClicked = viewer.store.onMenuItemClicked
        return ArticleHeaderRendering(builder)
    }
}
