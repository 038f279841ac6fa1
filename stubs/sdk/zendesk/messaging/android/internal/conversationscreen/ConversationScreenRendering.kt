// Stand-in for the rendering of the Zendesk messaging SDK's conversation screen (field `rendering`
// of ConversationScreenView; not served by any registry here): only the members called. [state] is
// the screen state, [onRetryConnection] the retry action of the connection banner.
package zendesk.messaging.android.internal.conversationscreen

class ConversationScreenRendering(
    val state: ConversationScreenState = ConversationScreenState(),
    val onRetryConnection: () -> Unit = {}
)
