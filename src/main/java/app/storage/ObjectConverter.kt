package app.storage

/**
 * Turns a stored JSON text into an object of the given class and back.
 */
interface ObjectConverter {
    /** The decoded object, or null when [source] cannot be read as [type]. */
    fun <T> fromJson(type: Class<T>, source: String): T?

    fun <T> toJson(type: Class<T>, modalData: Any?): String
}
