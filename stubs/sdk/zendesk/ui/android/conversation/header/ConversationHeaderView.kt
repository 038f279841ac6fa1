// Stand-in for zendesk.ui.android.conversation.header.ConversationHeaderView of the Zendesk UI
// SDK (not served by any registry here): only the members called. [rendering] is the rendering the
// header was last given (the project's own ConversationHeaderConfig).
package zendesk.ui.android.conversation.header

import android.content.Context
import android.widget.FrameLayout
import conversation.header.ConversationHeaderConfig

class ConversationHeaderView(context: Context) : FrameLayout(context) {
    var rendering: ConversationHeaderConfig = ConversationHeaderConfig()
}
