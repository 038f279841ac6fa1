/*
 * Forwards a reply picked on the conversation screen as a SendReply action to the activity's
 * conversation view model, using the conversation held in the shared Compose state.
 */
package app.conversation3

import androidx.compose.runtime.MutableState
import app.message.MessageAction
import zendesk.messaging.android.internal.conversationscreen.ConversationComposeActivity
import zendesk.messaging.android.internal.conversationscreen.ConversationScreenAction

class ReplyHandler internal constructor(
    val activity: ConversationComposeActivity,
    val state: MutableState<ConversationState>,
) : (MessageAction.Reply) -> Unit {

    /**
     * Called when user sends a reply
     *
     * @param reply the user reply
     */
    override fun invoke(reply: MessageAction.Reply) {
        // When the state holds no conversation, the reply is dropped without dispatching.
        // Otherwise SendReply carries the reply's text, id and payload together with the
        // conversation id.
        state.value.conversation?.id
            ?.let { id ->
                activity
                    .conversationViewModel()
                    .dispatchAction(
                        ConversationScreenAction.SendReply(
                            reply.text,
                            reply.id,
                            id,
                            reply.payload
                        ),
                    )
            }
    }
}
