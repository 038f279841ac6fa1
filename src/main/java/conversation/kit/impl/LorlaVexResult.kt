package conversation.kit.impl

/**
 * Answer of a conversation kit request: the [Success.result] it produced, or the
 * [Failure.throwable] that stopped it.
 */
sealed class LorlaVexResult<out T> {
    data class Success<out T>(val result: T) : LorlaVexResult<T>()

    data class Failure(val throwable: Throwable) : LorlaVexResult<Nothing>()
}
