/*
 * Wraps a received web-view message in a WebViewMessageReceived action, keeping its id and data,
 * and passes the action to viewModel.n.e.
 */
package app.conversation3

import messages.Message
import webview.WebViewEventType
import zendesk.messaging.android.internal.conversationscreen.ConversationScreenViewModel

internal class WebViewMessageHandler(
    private val event: Message.WebViewMessage,
    private val viewModel: ConversationScreenViewModel
) {
    suspend fun handleMessageWebViewReceived() {
        // The type is mapped by name, so valueOf throws IllegalArgumentException if
        // WebViewEventType has no constant with that exact name.
        viewModel.n.e(
            ConversationScreenAction.WebViewMessageReceived(
                event.id,
                WebViewEventType.valueOf(event.type.name),
                event.data
            )
        )
    }
}
