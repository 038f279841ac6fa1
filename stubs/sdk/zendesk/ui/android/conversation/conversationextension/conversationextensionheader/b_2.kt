// Stand-in for zendesk.ui.android.conversation.conversationextension.conversationextensionheader.b_2,
// the state of the Zendesk UI conversation extension header (not served by any registry here):
// its colors; the nested enum a_2 names the header's buttons.
package zendesk.ui.android.conversation.conversationextension.conversationextensionheader

data class b_2(
    val iconColor: Int? = null,
    val backgroundColor: Int? = null,
    val buttonBackgroundColor: Int? = null,
    val textColor: Int? = null,
    val buttonColor: Int? = null,
    val indicatorColor: Int? = null
) {
    enum class a_2 {
        CLOSE,
        BACK
    }
}
