/*
 * Zero-argument function that returns a new random java.util.UUID on every call; instance is a
 * shared, ready-made copy.
 */
package app.ui.kit

import java.util.UUID
import kotlin.jvm.internal.Lambda

class UuidProvider(arity: Int) : Lambda<Any>(arity), () -> Any {
    override fun invoke(): Any = java.util.UUID.randomUUID()

    companion object {
        @JvmField
        val instance = UuidProvider(0)
    }
}
