/*
 * Adds one event, a text action on Success or a failed-text action on Failure, so the chosen
 * supplier's cast always holds.
 */
package app.conversation

import conversation.kit.impl.Outcome

internal class TextEventsInit(
    private val state: ConversationStateAction.TextState
) : (EventsBuilder) -> Unit {
    override fun invoke(builder: EventsBuilder): Unit = with(builder) {
        when (state.result) {
            is Outcome.Success -> addEvent(TextEventSupplier(state))
            is Outcome.Failure -> addEvent(FailedTextEventSupplier(state))
        }
    }
}
