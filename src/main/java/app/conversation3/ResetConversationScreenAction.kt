package app.conversation3

import app.support.ConversationRegistry
import app.support.RegistryEntry
import zendesk.messaging.android.internal.conversationscreen.ConversationActivity
import zendesk.messaging.android.internal.conversationscreen.v_2

/**
 * Action for resetting the conversation screen by removing the current conversation
 * from the [ConversationRegistry].
 */
internal class ResetConversationScreenAction(
    private val mainActivity: ConversationActivity,
    private val viewModel: v_2,
) {
    private lateinit var activity: ConversationActivity

    suspend fun run() {
        activity = mainActivity

        // Nothing is removed when M() returns null; otherwise the registry entry wrapping that
        // value is removed.
        viewModel.M()?.let {
            ConversationRegistry.entries.remove(RegistryEntry.Conversation(it))
        }
    }

}
