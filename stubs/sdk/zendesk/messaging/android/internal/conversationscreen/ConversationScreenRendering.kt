// Stand-in for the rendering of the Zendesk messaging SDK's conversation screen (field `a` of
// ConversationScreenView; not served by any registry here): only the members called. [x] is the
// screen state, [g_4] the retry action of the connection banner.
package zendesk.messaging.android.internal.conversationscreen

class ConversationScreenRendering(
    val x: ConversationScreenState = ConversationScreenState(),
    val g_4: () -> Unit = {}
)
