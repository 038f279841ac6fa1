/*
 * Hands a typed semantics receiver to R0.w_2.g, so callers pass the receiver without a cast.
 */
package app.composer

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import kotlin.jvm.internal.Lambda

/** Semantics block without captured state; shared through [INSTANCE]. */
class ClearSemanticsHandler(arity: Int) : Lambda<Unit>(arity), Function1<SemanticsPropertyReceiver, Unit> {
    override fun invoke(p: SemanticsPropertyReceiver) {
        R0.w_2.g(p)
    }

    companion object {
        @JvmField
        val INSTANCE = ClearSemanticsHandler(1)
    }
}
