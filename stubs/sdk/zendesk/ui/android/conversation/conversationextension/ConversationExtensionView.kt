// Stand-in for zendesk.ui.android.conversation.conversationextension.ConversationExtensionView of
// the Zendesk UI SDK (not served by any registry here): the web view screen of a conversation
// extension; only the members called. rendering is its rendering, hasLoadError is set once a page
// failed to load, h() leaves the page (the stand-in has nothing to hide).
package zendesk.ui.android.conversation.conversationextension

import android.content.Context
import android.widget.FrameLayout

class ConversationExtensionView(context: Context) : FrameLayout(context) {
    var rendering: ConversationExtensionRendering = ConversationExtensionRendering()
    var hasLoadError: Boolean = false

    fun h() {
    }
}
