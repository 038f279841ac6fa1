/*
 * Wraps the value of a successful conversation state in a ConversationResult action.
 */
package app.conversation

import app.conversation.Actions
import conversation.kit.impl.Outcome

/**
 * Provides action for a conversation state.
 */
internal class ConversationEventSupplier(
    private val state: ConversationStateAction.ConversationState
) :
    () -> Actions {
    /**
     * Valid only for a Success result; a Failure makes the cast throw ClassCastException.
     */
    override fun invoke(): Actions = Actions.ConversationResult((state.result as Outcome.Success).value)
}
