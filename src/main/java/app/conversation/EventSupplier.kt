package app.conversation

import app.conversation.Actions

/**
 * Provides the status event for an actions source.
 */
internal class EventSupplier(
    private val source: ConversationStateAction.ActionsSource
) : () -> Actions {
    /**
     * The status is read each time this is invoked, not at construction.
     */
    override fun invoke(): Actions = Actions.Events(source.getStatus())
}
