package conversations.kit.impl

/**
 * Answer of a look-up in the conversation kit: the [Found.value], or NotFound.
 */
sealed class ConversationKitResult<out T> {
    data class Found<out T>(val value: T) : ConversationKitResult<T>()

    object NotFound : ConversationKitResult<Nothing>()
}
