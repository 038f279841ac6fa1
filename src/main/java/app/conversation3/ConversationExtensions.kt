/*
 * A sealed type with a single case, which carries a URL, an action size and a conversation id.
 */
package app.conversation3

import app.message.MessageActionSize

internal sealed interface ConversationExtensions {
    data class LaunchVelveLor(
        val url: String,
        val size: MessageActionSize,
        val conversationId: String,
    ) : ConversationExtensions
}
