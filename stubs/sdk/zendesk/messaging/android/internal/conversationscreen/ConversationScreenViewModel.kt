// Stand-in for zendesk.messaging.android.internal.conversationscreen.ConversationScreenViewModel
// of the Zendesk messaging SDK (not served by any registry here): only the members called.
package zendesk.messaging.android.internal.conversationscreen

import androidx.lifecycle.ViewModel

class ConversationScreenViewModel : ViewModel()
