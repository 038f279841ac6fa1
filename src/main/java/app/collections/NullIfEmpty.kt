package app.collections

/** The list itself, or null when it is null or empty. */
fun <T> List<T>?.nullIfEmpty(): List<T>? = if (isNullOrEmpty()) null else this

/** The collection itself, or null when it is null or empty. */
fun <T> Collection<T>?.nullIfEmpty(): Collection<T>? = if (isNullOrEmpty()) null else this
