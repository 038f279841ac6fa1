package app.conversation3

import app.messagecomposer.MessageComposerRendering
import app.state.ComposerStateLambda
import zendesk.messaging.android.internal.conversationscreen.ConversationScreenView

/**
 * Mapping function to apply all callbacks and state properties for a rendering of the
 * message composer and returns the new [MessageComposerRendering] in a proper way.
 */
internal class MessageComposerRenderer(
    private val view: ConversationScreenView,
) : (MessageComposerRendering) -> MessageComposerRendering {
    override fun invoke(messageComposerRendering: MessageComposerRendering): MessageComposerRendering {
        val builder = MessageComposerRendering.Builder()
        builder.onSendButtonClicked = messageComposerRendering.onSendButtonClicked
        builder.onTyping = messageComposerRendering.onTyping
        builder.onTextChanges = messageComposerRendering.onTextChanges
        builder.state = messageComposerRendering.state
        // From here the view's handlers replace the copies above; onAttachButtonClicked comes only
        // from the view.
        builder.onSendButtonClicked = view.a.c_4
        builder.onAttachButtonClicked = view.a.d_4
        builder.onTyping = view.a.m_3
        builder.onTextChanges = view.a.n_3
        // The copied input state is passed through ComposerStateLambda with the view, so it builds
        // on the previous state.
        builder.state = ComposerStateLambda(view, 4)(builder.state)
        return MessageComposerRendering(builder)
    }
}
