package app.conversation3

import app.message.Message
import zendesk.messaging.android.internal.conversationscreen.ConversationScreenAction

/**
 * The message log's "tap to retry": sends the failed [message] again through the screen's view
 * model, in the conversation shown.
 */
fun ReplyHandler.retry(message: Message) {
    activity.conversationViewModel().dispatchAction(ConversationScreenAction.Resend(message))
}
