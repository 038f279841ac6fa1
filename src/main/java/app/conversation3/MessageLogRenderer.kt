/*
 * Rebuilds the message log rendering for the conversation screen. It copies the incoming callbacks
 * and state into a new builder, maps the state through MessageLogStateLambda, then sets the
 * handlers from view.a. Every copied callback is overwritten later, so only the incoming state
 * carries through, as input to the state lambda.
 */
package app.conversation3

import app.layout.TextChangeLambda
import app.messagelog.MessageLogRendering
import app.state.MessageLogStateLambda
import app.ui.kit.MultiActionLambda
import zendesk.messaging.android.internal.conversationscreen.ConversationScreenView

/**
 * Mapping function to apply all callbacks and state properties for a rendering of the
 * message log and returns the new [MessageLogRendering] in a proper way.
 */
internal class MessageLogRenderer(
    private val view: ConversationScreenView,
) : (MessageLogRendering) -> MessageLogRendering {
    override fun invoke(messageLogRendering: MessageLogRendering): MessageLogRendering {
        val builder = MessageLogRendering.Builder()
        builder.onReplyActionSelected = messageLogRendering.onReplyActionSelected
        builder.onFailedMessageClicked = messageLogRendering.onFailedMessageClicked
        builder.uriHandler = messageLogRendering.uriHandler
        builder.onFormFocusChangedListener = messageLogRendering.onFormFocusChangedListener
        builder.onFormDisplayedFieldsChanged = messageLogRendering.onFormDisplayedFieldsChanged
        builder.onTextChanged = messageLogRendering.onTextChanged
        builder.onMultiAction = messageLogRendering.onMultiAction
        builder.onSeeLatestClickedListener = messageLogRendering.onSeeLatestClickedListener
        builder.onCopyTextAction = messageLogRendering.onCopyTextAction
        builder.state = messageLogRendering.state
        // The state must be copied first, because the lambda maps the incoming state and not the
        // builder's default.
        builder.state = MessageLogStateLambda(view, 3)(builder.state)
        builder.onReplyActionSelected = view.a.e_4
        builder.onFailedMessageClicked = view.a.f_4
        builder.uriHandler = view.a.h_4
        // webViewUriHandler, onCarouselAction, onSendPostbackMessage and onFormCompleted are never
        // copied from the input; they come only from the view.
        builder.webViewUriHandler = view.a.i_3
        builder.onCarouselAction = view.a.j_3
        builder.onSendPostbackMessage = view.a.k_3
        builder.onCopyTextAction = view.a.w
        builder.onFormCompleted = view.a.l_3
        builder.onFormFocusChangedListener = view.a.a_5
        builder.onFormDisplayedFieldsChanged = view.a.q
        // These two handlers are created anew on each call instead of being read from view.a.
        builder.onTextChanged = TextChangeLambda(view, 5)
        builder.onMultiAction = MultiActionLambda(view, 5)
        builder.onSeeLatestClickedListener = view.a.u
        return MessageLogRendering(builder)
    }
}
