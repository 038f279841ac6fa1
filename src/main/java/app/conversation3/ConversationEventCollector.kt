package app.conversation3

import kotlinx.coroutines.flow.FlowCollector
import zendesk.messaging.android.internal.conversationscreen.ConversationActivity

/**
 * Collects [ConversationsListUiState] events and launches the conversation extension
 * when the event belongs to the conversation currently shown.
 *
 * @param activity The [ConversationActivity] that launches the extension
 */
internal class ConversationEventCollector(private val activity: ConversationActivity) : FlowCollector<ConversationsListUiState> {
    override suspend fun emit(value: ConversationsListUiState) {
        handleEvent(value)
    }

    /**
     * Only LaunchVelveLor events are acted on; every other state is dropped without
     * effect.
     */
    private suspend fun handleEvent(event: ConversationsListUiState) {
        if (event is ConversationsListUiState.LaunchVelveLor) {
            // Events for another conversation are ignored; when activity.g is null, the comparison
            // is against null.
            if (event.conversationId == activity.g?.M()) {
                ConversationActivity.z(activity, event.url, event.size)
            }
        }
    }
}
