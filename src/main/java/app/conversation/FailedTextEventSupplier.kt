package app.conversation

import app.conversation.Actions
import conversation.kit.impl.Outcome

/**
 * Provides an action for a text failure state.
 */
internal class FailedTextEventSupplier(
    private val state: ConversationStateAction.TextState
) : () -> Actions {
    /**
     * Valid only for a failed result; a success makes the cast throw.
     */
    override fun invoke(): Actions =
        Actions.FailedText(error = (state.result as Outcome.Failure).error)
}
