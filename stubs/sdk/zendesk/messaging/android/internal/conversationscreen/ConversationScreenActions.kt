// Stand-in for zendesk.messaging.android.internal.conversationscreen.ConversationScreenActions of
// the Zendesk messaging SDK (not served by any registry here): the listener the conversation
// screen hands the composed text to; invoke and onSendMessage are called, and onTextChanged with
// the composer's text once typing pauses (the screen keeps it as the conversation's draft and tells
// the server whether the user types), onReachTop once the oldest message loaded shows.
package zendesk.messaging.android.internal.conversationscreen

fun interface ConversationScreenActions {
    operator fun invoke(text: String)

    val onSendMessage: (String) -> Unit get() = { invoke(it) }

    val onTextChanged: (String) -> Unit get() = {}

    val onReachTop: () -> Unit get() = {}
}
