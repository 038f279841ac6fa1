package app.conversation

import app.conversation.Actions
import conversation.kit.impl.Outcome

/**
 * Provides an action for a text state.
 */
internal class TextEventSupplier(private val state: ConversationStateAction.TextState) :
    () -> Actions {
    /**
     * Valid only for a successful result; a failure makes the cast throw.
     */
    override fun invoke(): Actions = Actions.Text(text = (state.result as Outcome.Success).value)
}
