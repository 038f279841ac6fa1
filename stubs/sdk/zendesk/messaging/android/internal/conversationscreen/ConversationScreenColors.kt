// Stand-in for the color set of the Zendesk messaging SDK's conversation screen state (field `a`
// of ConversationScreenState; not served by any registry here): only the colors read.
package zendesk.messaging.android.internal.conversationscreen

class ConversationScreenColors(
    val i: Int = 0,
    val j: Int = 0,
    val m: Int = 0
)
