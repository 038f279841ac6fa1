/*
 * Singleton function object that builds a k_2 from the given store and nullable conversation id,
 * with the id going first.
 */
package app.conversation3

import zendesk.messaging.android.internal.conversationscreen.ConversationScreenViewModel
import zendesk.messaging.android.internal.conversationscreen.k_2

internal object ConversationKeyFactory : (ConversationScreenViewModel, String?) -> k_2 {
    override fun invoke(store: ConversationScreenViewModel, conversationId: String?): k_2 = k_2(conversationId, store)
}
