/*
 * Copies the source conversation screen params, replacing only the message text with the text held
 * in the screen state.
 */
package app.conversation3

import app.message.MessageParams.ConversationScreenParams
import nl.ScreenStates.ConversationScreenState

internal class MessageTextStateMapper(
    private val source: ConversationScreenParams
) : (ConversationScreenState) -> ConversationScreenParams {
    /**
     * A null message text in the state becomes an empty string.
     */
    override fun invoke(state: ConversationScreenState): ConversationScreenParams =
        source.copy(messageText = state.messageText ?: "")
}
