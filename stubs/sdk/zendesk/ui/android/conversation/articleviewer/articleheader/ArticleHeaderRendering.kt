// Stand-in for the article viewer header's rendering of the Zendesk UI kit (package
// zendesk.ui.android.conversation.articleviewer.articleheader; not served by any registry here),
// built through its Builder: onMenuItemClicked hears a tapped menu item, state is the header state.
package zendesk.ui.android.conversation.articleviewer.articleheader

class ArticleHeaderRendering(builder: Builder = Builder()) {
    val onMenuItemClicked: (ArticleHeaderState.MenuItem) -> Unit = builder.onMenuItemClicked
    val state: ArticleHeaderState = builder.state

    class Builder {
        var onMenuItemClicked: (ArticleHeaderState.MenuItem) -> Unit = {}
        var state: ArticleHeaderState = ArticleHeaderState()
    }
}
