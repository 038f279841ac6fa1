package conversation.kit.impl

/**
 * Result of a conversation kit request: either the value or the error that stopped it.
 */
sealed class Outcome<out T> {
    data class Success<out T>(val value: T) : Outcome<T>()

    data class Failure(val error: LorlaVexError) : Outcome<Nothing>()
}
