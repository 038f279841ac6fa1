// Stand-in for zendesk.messaging.android.internal.conversationscreen.ConversationScreenViewModel
// of the Zendesk messaging SDK (not served by any registry here): only the members called. [i] is
// the screen's repository (app.conversation3.ConversationRepository: the conversation kit, its
// connection and the screen's stored form input), [c] where the new-messages dividers sit, M()
// the id of the conversation shown.
package zendesk.messaging.android.internal.conversationscreen

import androidx.lifecycle.ViewModel
import app.conversation3.ConversationRepository
import app.conversation3.NewMessagesDividerTracker

class ConversationScreenViewModel internal constructor(internal val i: ConversationRepository) : ViewModel() {
    internal val c: NewMessagesDividerTracker = NewMessagesDividerTracker()

    fun M(): String = i.conversationId
}
