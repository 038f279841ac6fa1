// Stand-in for zendesk.messaging.android.internal.conversationscreen.ConversationScreenViewModel
// of the Zendesk messaging SDK (not served by any registry here): only the members called. [i] is
// the screen's repository (the conversation kit and the screen's stored form input).
package zendesk.messaging.android.internal.conversationscreen

import androidx.lifecycle.ViewModel

class ConversationScreenViewModel internal constructor(internal val i: ConversationScreenRepository) : ViewModel()
