/*
 * Singleton function object that builds a new o_2 from the given store each time it is invoked.
 */
package app.conversation3

import zendesk.messaging.android.internal.conversationscreen.ConversationScreenViewModel
import zendesk.messaging.android.internal.conversationscreen.o_2

internal object ConversationSingleFactory : (ConversationScreenViewModel) -> o_2 {
    override fun invoke(store: ConversationScreenViewModel): o_2 = o_2(store)
}
