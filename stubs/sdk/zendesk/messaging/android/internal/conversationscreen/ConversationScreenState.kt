// Stand-in for zendesk.messaging.android.internal.conversationscreen.ConversationScreenState of the
// Zendesk messaging SDK (not served by any registry here): only the members called. [colors] holds
// the screen colors, [connectionStatus] the realtime connection status, [scrollToBottom] brings the
// newest message into view (the composer calls it while the user types).
package zendesk.messaging.android.internal.conversationscreen

import conversation.kit.impl.ConnectionStatus

class ConversationScreenState(
    val colors: ConversationScreenColors = ConversationScreenColors(),
    val connectionStatus: ConnectionStatus? = null,
    val scrollToBottom: () -> Unit = {}
)
