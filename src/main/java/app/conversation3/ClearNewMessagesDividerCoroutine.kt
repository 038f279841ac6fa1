package app.conversation3

import kotlinx.coroutines.CoroutineScope
import zendesk.messaging.android.internal.conversationscreen.ConversationScreenViewModel

internal class ClearNewMessagesDividerCoroutine(
    val viewModel: ConversationScreenViewModel,
) : suspend (CoroutineScope) -> Unit {

    /**
     * Removes the divider date stored under the id from viewModel.shownConversationId(). Removing a missing key does
     * nothing.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        val timestampHolder = viewModel.dividerTracker
        val conversationId = viewModel.shownConversationId()
        timestampHolder.dividerDates.remove(conversationId)
    }
}
