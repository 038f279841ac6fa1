package app.ui.composables

import java.util.concurrent.atomic.AtomicBoolean

/**
 * Data class used to wrap TimeStamped values.
 */
data class EventTS<out T>(val data: T, val ts: Long = System.currentTimeMillis()) {
    /**
     * Declared outside the constructor, so equals and hashCode ignore it. Being atomic, it can be
     * marked from any thread.
     */
    val consumed = AtomicBoolean(false)
}
