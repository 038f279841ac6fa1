/*
 * Adds exactly one event, the source's status, read when the builder runs.
 */
package app.conversation

internal class MappedEventsInitWithSource(
    private val source: ConversationStateAction.ActionsSource
) : (EventsBuilder) -> Unit {
    override fun invoke(builder: EventsBuilder) {
        builder.addEvent(EventSupplier(source))
    }
}
