package app.exception

/**
 * Thrown when the backend answered with an error or could not be reached. Unchecked, so suspend frames may declare it without callers catching it.
 */
class ApiException(message: String? = null, cause: Throwable? = null) : RuntimeException(message, cause)
