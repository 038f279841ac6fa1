// Stand-in for zendesk.messaging.android.internal.conversationscreen.ConversationScreenView of the
// Zendesk messaging SDK (not served by any registry here): only the members called. [rendering] is the
// rendering the view was last given.
package zendesk.messaging.android.internal.conversationscreen

import android.content.Context
import android.widget.FrameLayout

class ConversationScreenView(context: Context) : FrameLayout(context) {
    var rendering: ConversationScreenRendering = ConversationScreenRendering()
}
