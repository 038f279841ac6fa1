package app.conversation

/**
 * Processes one action at a given access level and reports what it left behind.
 */
internal interface ActionProcessor {
    suspend fun process(action: Actions): ConversationStateAction
}
