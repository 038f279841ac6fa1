package app.storage

/**
 * Turns stored strings into objects of the given class and back.
 */
interface StringConverter {
    fun deserialize(type: Class<*>, source: String): Any?

    fun serialize(type: Class<*>, newValue: Any?): String
}
