/*
 * Singleton function object that constructs an h_2 from a store and a nullable conversation id,
 * with the arguments reordered so the id comes first.
 */
package app.conversation3

import zendesk.messaging.android.internal.conversationscreen.ConversationScreenViewModel
import zendesk.messaging.android.internal.conversationscreen.h_2

internal object ConversationStateFactory : (ConversationScreenViewModel, String?) -> h_2 {
    override fun invoke(store: ConversationScreenViewModel, conversationId: String?): h_2 = h_2(conversationId, store)
}
