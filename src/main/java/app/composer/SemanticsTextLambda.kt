/*
 * Writes label into a semantics receiver. Kind 0 goes through R0.w_2.d, and any other kind sets it
 * as R0.t_2.d_4 with a zero float for R0.t_2.n.
 */
package app.composer

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import kotlin.jvm.internal.Lambda

/** Semantics block over a captured [label]; [kind] selects the body. */
class SemanticsTextLambda(val label: String, val kind: Int) : Lambda<Any?>(1), Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            R0.w_2.d(p1 as SemanticsPropertyReceiver, label)
            Unit
        }

        else -> {
            // The bare cast smart-casts p1, so the set calls below need no further cast.
            p1 as SemanticsPropertyReceiver
            p1.set(R0.t_2.d_4, label)
            p1.set(R0.t_2.n, 0f)
            Unit
        }
    }
}
