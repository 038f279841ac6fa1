// Stand-in for zendesk.ui.android.conversation.articleviewer.articleheader.b_2 of the Zendesk UI kit
// (not served by any registry here): the article viewer header's state (its buttons and colours);
// [a_2] names the header's menu items.
package zendesk.ui.android.conversation.articleviewer.articleheader

data class b_2(
    val showBackButton: Boolean = true,
    val showShareButton: Boolean = true,
    val iconColor: Int = 0,
    val backgroundColor: Int = 0
) {
    /** The header's buttons, handed to the header rendering's menu-item handler when tapped. */
    enum class a_2 {
        BACK,
        SHARE,
        CLOSE
    }
}
