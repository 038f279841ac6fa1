/*
 * Keeps an immutable set that iterates in insertion order. Each element is a key in map whose
 * Links value names its previous and next element, and first and last name the two ends of that
 * chain. add appends after last by rewriting the old last element's next link, and remove splices
 * an element out by rewriting both of its neighbours. Each change builds a new map through
 * PersistentHashMap.put or remove and returns a new set; a duplicate add or an absent remove
 * returns this.
 */
package app.collection.persistent

import androidx.compose.runtime.external.kotlinx.collections.immutable.PersistentSet
import androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.immutableMap.PersistentHashMap
import androidx.compose.runtime.external.kotlinx.collections.immutable.internal.EndOfChain

// Insertion order is kept by chaining elements through the [Links] stored in [map];
// [EndOfChain] marks a missing neighbour at either end.
class PersistentOrderedSet<E>(
    val first: Any?,
    val last: Any?,
    val map: PersistentHashMap<E, Links>
) : AbstractSet<E>(), PersistentSet<E> {

    /**
     * One shared empty set whose keys are typed Nothing, so the same instance can stand for an
     * empty set of any element type.
     */
    companion object {
        @Suppress("UNCHECKED_CAST")
        val EMPTY =
            PersistentOrderedSet(EndOfChain, EndOfChain, PersistentHashMap.EMPTY as PersistentHashMap<Nothing, Links>)
    }

    override val size: Int
        get() = map.size

    override fun contains(element: E): Boolean = map.containsKey(element)

    @Suppress("UNCHECKED_CAST")
    override fun add(element: E): PersistentOrderedSet<E> =
        when {
            // A duplicate keeps its place, so adding an element again never moves it to the end.
            map.containsKey(element) -> this
            // The sole element becomes both first and last.
            isEmpty() -> PersistentOrderedSet(
                element,
                element,
                map.put(element, Links())
            )
            else -> {
                // The set is non-empty here, so last holds a real element. Example: adding c to
                // [a, b] gives b the links (a, c) and gives c the links (b, EndOfChain).
                val lastElement = last as E
                val oldLast = map[lastElement]!!
                PersistentOrderedSet(
                    first = first,
                    last = element,
                    map = map
                        .put(lastElement,
                            Links(
                                oldLast.prev,
                                element
                            )
                        )
                        .put(element, Links(lastElement, EndOfChain))
                )
            }
        }

    override operator fun iterator(): Iterator<E> =
        PersistentOrderedSetIterator(first, map)

    @Suppress("UNCHECKED_CAST")
    override fun remove(element: E): PersistentOrderedSet<E> {
        // An absent element returns this unchanged.
        val links = map[element] ?: return this
        val nextMap = map.remove(element)

        val prev = links.prev
        val next = links.next

        // With no predecessor the removed element was first, so its successor becomes first, and
        // the same holds for last. Example: removing a from [a, b, c] makes b first and sets b's
        // prev to EndOfChain.
        val nextFirst = if (prev !== EndOfChain) first else next
        val nextLast = if (next !== EndOfChain) last else prev
        // The predecessor's next skips over the removed element. The !! relies on every linked
        // neighbour being a key.
        val nextMap2 = if (prev !== EndOfChain) {
            val node = nextMap[prev as E]!!
            nextMap.put(prev as E, Links(node.prev, next))
        } else {
            nextMap
        }
        // Builds on nextMap2 so the predecessor update is kept when both neighbours exist.
        val nextMap3 = if (next !== EndOfChain) {
            val node = nextMap2[next as E]!!
            nextMap2.put(next as E, Links(prev, node.next))
        } else {
            nextMap2
        }
        return PersistentOrderedSet(nextFirst, nextLast, nextMap3)
    }
}
