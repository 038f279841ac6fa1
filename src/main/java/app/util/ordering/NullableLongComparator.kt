/*
 * Sorts items with a null sortKey first, then the rest by sortKey descending; keys 3, null, 5 sort
 * as null, 5, 3.
 */
package app.util.ordering

import java.util.Comparator

class NullableLongComparator : Comparator<ItemRef> {
    override fun compare(o1: ItemRef, o2: ItemRef): Int = when {
        o1.sortKey == null -> if (o2.sortKey == null) 0 else -1
        o2.sortKey == null -> 1
        else -> o2.sortKey!!.compareTo(o1.sortKey!!)
    }
}
