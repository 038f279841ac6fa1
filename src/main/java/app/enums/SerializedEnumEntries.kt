/*
 * Stores just the enum class when serialized and rebuilds the entries list from that class's
 * constants when read back.
 */
package app.enums

import app.enumfactory.EnumEntriesFactory
import java.io.Serializable

class SerializedEnumEntries<E : Enum<E>>(entries: Array<E>) : Serializable {
    val elementClass = entries.javaClass.componentType!! as Class<E>

    private fun readResolve(): Any {
        return EnumEntriesFactory.create(elementClass.enumConstants)
    }
}
