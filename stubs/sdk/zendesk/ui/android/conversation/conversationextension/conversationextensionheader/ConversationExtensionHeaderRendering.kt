// Stand-in for the rendering of the Zendesk UI conversation extension header (package
// zendesk.ui.android.conversation.conversationextension.conversationextensionheader; not served by
// any registry here): onButtonClicked handles a header button press, state is the header state;
// built through Builder.
package zendesk.ui.android.conversation.conversationextension.conversationextensionheader

class ConversationExtensionHeaderRendering(builder: Builder) {
    val onButtonClicked: (ConversationExtensionHeaderState.HeaderButton) -> Unit = builder.onButtonClicked
    val state: ConversationExtensionHeaderState = builder.state

    class Builder {
        var onButtonClicked: (ConversationExtensionHeaderState.HeaderButton) -> Unit = {}
        var state: ConversationExtensionHeaderState = ConversationExtensionHeaderState()
    }
}
