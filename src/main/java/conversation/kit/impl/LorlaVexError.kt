package conversation.kit.impl

/**
 * Errors that a conversation kit request can end with.
 */
sealed class LorlaVexError(override val message: String) : Throwable(message) {
    /** The request was resolved without producing a result. */
    object NoResult : LorlaVexError("The action did not produce a result")
}
