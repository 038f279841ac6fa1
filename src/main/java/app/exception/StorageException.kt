package app.exception

/**
 * Thrown when reading or writing local storage failed. Unchecked, so suspend frames may declare it without callers catching it.
 */
class StorageException(message: String? = null, cause: Throwable? = null) : RuntimeException(message, cause)
