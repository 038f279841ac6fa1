package app.conversation3

import app.header.HeaderStateLambda
import conversation.header.ConversationHeaderConfig
import zendesk.messaging.android.internal.conversationscreen.ConversationScreenView

/**
 * Mapping function to apply all callbacks and state properties for a rendering of the
 * conversation header and returns the new [ConversationHeaderConfig] in a proper way.
 */
internal class ConversationHeaderRenderer(
    private val view: ConversationScreenView,
) : (ConversationHeaderConfig) -> ConversationHeaderConfig {
    override operator fun invoke(conversationHeaderRendering: ConversationHeaderConfig): ConversationHeaderConfig {
        val builder = ConversationHeaderConfig.Builder()
        builder.onCancel = conversationHeaderRendering.onCancel
        builder.headerState = conversationHeaderRendering.headerState
        // The copied header state is passed through HeaderStateLambda with the view and replaced
        // by its result.
        builder.headerState = HeaderStateLambda(view, 6)(builder.headerState)
        // Set after the copy, so the view's cancel handler always replaces the incoming one.
        builder.onCancel = view.a.b_5
        return ConversationHeaderConfig(builder)
    }
}
