// Stand-in for the state of the Zendesk UI conversation extension header (package
// zendesk.ui.android.conversation.conversationextension.conversationextensionheader; not served by
// any registry here): its colors; the nested enum HeaderButton names the header's buttons.
package zendesk.ui.android.conversation.conversationextension.conversationextensionheader

data class ConversationExtensionHeaderState(
    val iconColor: Int? = null,
    val backgroundColor: Int? = null,
    val buttonBackgroundColor: Int? = null,
    val textColor: Int? = null,
    val buttonColor: Int? = null,
    val indicatorColor: Int? = null
) {
    enum class HeaderButton {
        CLOSE,
        BACK
    }
}
