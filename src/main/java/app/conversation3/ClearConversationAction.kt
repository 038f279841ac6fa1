package app.conversation3

import zendesk.messaging.android.internal.conversationscreen.ConversationActivity

/**
 * Action for clearing the conversation of the [ConversationActivity], if the activity
 * currently holds one to reset.
 */
internal class ClearConversationAction(
    private val mainActivity: ConversationActivity,
) {
    suspend fun clear() {
        // No-op when t is null; otherwise calls e with that object's own i.
        mainActivity.t?.apply { e(i) }
    }
}
