package app.conversation3

import app.message.Conversation
import app.message.Message
import zendesk.messaging.android.internal.conversationscreen.ConversationScreenColors

/**
 * State of the conversation screen: the conversation shown (null while none is loaded), its top
 * bar ([title], [subtitle], [footer]: the business's avatar url), the screen colors
 * ([colors]), the composer ([isReadOnly] hides it, [hint] is the text put into it,
 * [isSendBlocked] while the kit is not connected, [isTyping] while the user types), [logs],
 * the messages oldest first, and [isBusinessTyping] while the business types. A picture's viewer
 * takes the screen's [theme] color and the [displayTitle].
 */
data class ConversationState(
    val conversation: Conversation? = null,
    val title: String = "",
    val subtitle: String = "",
    val footer: String = "",
    val colors: ConversationScreenColors = ConversationScreenColors(),
    val isReadOnly: Boolean = false,
    val hint: String = "",
    val isSendBlocked: Boolean = true,
    val isTyping: Boolean = false,
    val logs: List<Message> = emptyList(),
    val isBusinessTyping: Boolean = false
) {
    /** The screen's theme: its colors. */
    val theme: ConversationScreenColors get() = colors

    /** The title shown over a picture of the conversation: the screen's title. */
    val displayTitle: String get() = title
}
