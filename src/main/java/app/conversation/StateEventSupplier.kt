package app.conversation

/**
 * Provides the connection status event of a state.
 */
internal class StateEventSupplier(
    private val source: ConversationStateAction.State
) : () -> Actions {
    override fun invoke(): Actions = Actions.Events(source.status)
}
