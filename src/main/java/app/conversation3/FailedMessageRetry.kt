package app.conversation3

import app.message.Message
import zendesk.messaging.android.internal.conversationscreen.d_2

/**
 * The message log's "tap to retry": sends the failed [message] again through the screen's view
 * model, in the conversation shown.
 */
fun ReplyHandler.retry(message: Message) {
    activity.A().O(d_2.Resend(message))
}
