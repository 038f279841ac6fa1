package app.exception

/**
 * Thrown when a request or its data failed validation. Unchecked, so suspend frames may declare it without callers catching it.
 */
class ValidationException(message: String? = null, cause: Throwable? = null) : RuntimeException(message, cause)
