package app.storage

/**
 * A store of typed values under string keys (the messaging storage: shared preferences or files).
 */
interface KeyValueStore {
    /** Stores [value] under [key]; a null value removes the key. */
    fun <T> put(key: String, value: T, type: Class<T>)

    /** The value stored under [key] read as [type], or null when there is none. */
    fun get(type: Class<*>, key: String): Any?

    fun remove(key: String)

    fun clear()
}
