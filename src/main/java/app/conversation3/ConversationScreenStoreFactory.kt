/*
 * Singleton function object that wraps the given store in a new l_2 on every call.
 */
package app.conversation3

import zendesk.messaging.android.internal.conversationscreen.ConversationScreenViewModel
import zendesk.messaging.android.internal.conversationscreen.l_2

internal object ConversationScreenStoreFactory : (ConversationScreenViewModel) -> l_2 {
    override fun invoke(store: ConversationScreenViewModel): l_2 = l_2(store)
}
