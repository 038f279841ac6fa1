/*
 * Rebuilds a retry error rendering so that its click handler and attach action both refer to
 * conversationScreenView.
 */
package app.conversation3

import it.rallenex.rallenex.R
import actions.ConversationScreenViewAction
import android.content.Context
import retry.RetryErrorRendering
import zendesk.messaging.android.internal.conversationscreen.ConversationScreenView

internal class RetryErrorRenderingMapper(
    val context: Context,
    val conversationScreenView: ConversationScreenView
) :
    (RetryErrorRendering) -> RetryErrorRendering {

    override fun invoke(retryErrorRendering: RetryErrorRendering): RetryErrorRendering {
        // The header container label is read on each call and passed to RetryClickListener along
        // with the view and context.
        val viewId =
            context.getString(R.string.zuia_conversation_header_container_descriptive_label)
        val builder = retryErrorRendering.builder()
        builder.setOnClick(
            RetryClickListener(
                conversationScreenView,
                context,
                viewId
            )
        )
        builder.onAttach = ConversationScreenViewAction(conversationScreenView, 4)
        // The result is a new rendering built from the modified builder. Other settings stay as
        // retryErrorRendering.builder() returned them.
        return RetryErrorRendering(builder)
    }
}
