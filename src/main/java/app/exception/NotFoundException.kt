package app.exception

/**
 * Thrown when the requested item does not exist. Unchecked, so suspend frames may declare it without callers catching it.
 */
class NotFoundException(message: String? = null, cause: Throwable? = null) : RuntimeException(message, cause)
