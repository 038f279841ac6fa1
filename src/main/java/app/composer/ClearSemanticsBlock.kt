/*
 * Casts its argument to a semantics receiver, hands it to R0.w_2.g and returns Unit, so it fits
 * wherever an untyped one-argument function is expected.
 */
package app.composer

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import kotlin.jvm.internal.Lambda

/** Semantics block without captured state; shared through [INSTANCE]. */
class ClearSemanticsBlock(arity: Int) : Lambda<Any?>(arity), Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        // Any argument that is not a receiver fails the cast with ClassCastException.
        R0.w_2.g(p1 as SemanticsPropertyReceiver)
        return Unit
    }

    companion object {
        @JvmField
        val INSTANCE = ClearSemanticsBlock(1)
    }
}
