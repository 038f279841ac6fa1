// Stand-in for the article viewer header's state of the Zendesk UI kit (package
// zendesk.ui.android.conversation.articleviewer.articleheader; not served by any registry here):
// its buttons and colours; [MenuItem] names the header's menu items.
package zendesk.ui.android.conversation.articleviewer.articleheader

data class ArticleHeaderState(
    val showBackButton: Boolean = true,
    val showShareButton: Boolean = true,
    val iconColor: Int = 0,
    val backgroundColor: Int = 0
) {
    /** The header's buttons, handed to the header rendering's menu-item handler when tapped. */
    enum class MenuItem {
        BACK,
        SHARE,
        CLOSE
    }
}
