// Stand-in for the rendering of the Zendesk UI conversation extension view (field rendering of
// ConversationExtensionView; not served by any registry here): its callbacks, its state colors and
// the theme colors in i.
package zendesk.ui.android.conversation.conversationextension

class ConversationExtensionRendering(
    val onCloseClick: () -> Unit = {},
    val onBackClick: () -> Unit = {},
    val onContentClick: () -> Unit = {},
    val onLinkClick: (String) -> Unit = {},
    val onPageLoaded: () -> Unit = {},
    val onTitleChanged: (String?) -> Unit = {},
    val onLoadError: () -> Unit = {},
    val state: State = State(),
    val i: Colors = Colors()
) {
    class State(
        val iconColor: Int = 0,
        val backgroundColor: Int = 0,
        val buttonBackgroundColor: Int = 0,
        val textColor: Int = 0,
        val buttonColor: Int = 0,
        val indicatorColor: Int = 0
    )

    class Colors(val e: Int = 0)
}
