/*
 * Wraps a value so a consumer normally acts on it once. Equality and hash code depend only on
 * data, never on whether it was handled.
 */
package app.resource

import java.util.concurrent.atomic.AtomicBoolean

class Event<out T>(val data: T) {

    private val handled = AtomicBoolean(false)

    /**
     * Passes the data to [block] unless it was already handled; [willHandle] forces it.
     */

    fun handleContent(block: (T) -> Unit, willHandle: Boolean = false) {
        if (willHandle || !handled.get()) {
            // Marked before the block runs, so a re-entrant call from the block is skipped.
            handled.set(true)
            block(data)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Event<*>) return false

        if (data != other.data) return false

        return true
    }

    override fun hashCode(): Int {
        return data?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "Event(data=$data)"
    }

}
