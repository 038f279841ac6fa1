/*
 * Adds the state event first, then a conversation event only when source.conversation is non-null.
 */
package app.conversation

internal class MappedEventsInit(
    private val source: ConversationStateAction.State
) : (EventsBuilder) -> Unit {
    override fun invoke(builder: EventsBuilder) = with(builder) {
        addEvent(StateEventSupplier(source))
        addOptionalEvent(source.conversation, ConversationEventMapper)
    }
}
