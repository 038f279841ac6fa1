/*
 * Stateless singleton that builds a new j from a store and a nullable conversation id, passing the
 * id first.
 */
package app.conversation3

import zendesk.messaging.android.internal.conversationscreen.ConversationScreenViewModel
import zendesk.messaging.android.internal.conversationscreen.j

internal object ConversationFieldFactory : (ConversationScreenViewModel, String?) -> j {
    override fun invoke(store: ConversationScreenViewModel, conversationId: String?): j = j(conversationId, store)
}
