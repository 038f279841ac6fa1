/*
 * Singleton function object that constructs an n_2 from a store and a nullable conversation id,
 * passing the id before the store.
 */
package app.conversation3

import zendesk.messaging.android.internal.conversationscreen.ConversationScreenViewModel
import zendesk.messaging.android.internal.conversationscreen.n_2

internal object ConversationStringFactory : (ConversationScreenViewModel, String?) -> n_2 {
    override fun invoke(store: ConversationScreenViewModel, conversationId: String?): n_2 = n_2(conversationId, store)
}
