/*
 * Takes each emitted UI state, wraps it together with the activity in a RenderingTransform, and
 * sends that to the activity's conversation list screen.
 */
package conversations.screen

import kotlinx.coroutines.flow.FlowCollector
import zendesk.messaging.android.internal.conversationslistscreen.ConversationsListActivity

internal class ScreenStateCollector(private val activity: ConversationsListActivity) :
    FlowCollector<ConversationsListUiState> {
    override suspend fun emit(value: ConversationsListUiState) {
        activity.conversationListScreen.send(RenderingTransform(value, activity))
    }
}
