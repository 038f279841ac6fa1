package app.conversation

import app.conversation.Actions
import conversation.kit.impl.Outcome

/**
 * Provides an action for a failed conversation state.
 */
internal class FailureEventSupplier(private val state: ConversationStateAction.ConversationState) :
    () -> Actions {
    /**
     * Valid only for a failed result; a success makes the cast throw.
     */
    override fun invoke(): Actions = Actions.Failure((state.result as Outcome.Failure).error)
}
