/*
 * Singleton function object that builds an m_2 from the store and a possibly null conversation id,
 * with the id passed first.
 */
package app.conversation3

import zendesk.messaging.android.internal.conversationscreen.ConversationScreenViewModel
import zendesk.messaging.android.internal.conversationscreen.m_2

internal object ConversationMessageFactory : (ConversationScreenViewModel, String?) -> m_2 {
    override fun invoke(store: ConversationScreenViewModel, conversationId: String?): m_2 = m_2(conversationId, store)
}
