/*
 * Adds exactly one event and picks the supplier whose cast matches the result: a conversation
 * result on Success, a failure on Failure.
 */
package app.conversation

import conversation.kit.impl.Outcome

internal class StatusEventsInit(
    private val state: ConversationStateAction.ConversationState
) : (EventsBuilder) -> Unit {
    override fun invoke(builder: EventsBuilder): Unit = with(builder) {
        when (state.result) {
            is Outcome.Success -> addEvent(ConversationEventSupplier(state))
            is Outcome.Failure -> addEvent(FailureEventSupplier(state))
        }
    }
}
