/*
 * Presents an enum's constant array as a read-only list, using each constant's ordinal for
 * constant-time lookup, and serializes through SerializedEnumEntries.
 */
package app.enums

import java.io.Serializable

class EnumEntriesList<T : Enum<T>>(
    val entries: Array<T>
) : AbstractList<T>(), EnumEntries<T>, Serializable {

    override val size: Int get() = entries.size

    override fun get(index: Int): T {
        val length = entries.size
        if (index < 0 || index >= length) {
            throw IndexOutOfBoundsException("index: $index, size: $length")
        }
        return entries[index]
    }

    /**
     * Relies on the array being in ordinal order; an ordinal past the end yields null and
     * therefore false.
     */
    override fun contains(element: T): Boolean {
        return entries.getOrNull(element.ordinal) === element
    }

    override fun indexOf(element: T): Int {
        val ordinal = element.ordinal
        return if (entries.getOrNull(ordinal) === element) ordinal else -1
    }

    /**
     * Enum constants are unique instances, so an element occurs at most once and its first and
     * last index coincide.
     */
    override fun lastIndexOf(element: T): Int {
        return indexOf(element)
    }

    /**
     * Serialization writes this replacement instead of the list, so only the element class is
     * stored.
     */
    private fun writeReplace(): Any {
        return SerializedEnumEntries<T>(entries)
    }
}
