/*
 * Shared one-argument function that casts its argument to R0.A_2, passes it with 0 to R0.w_2.e and
 * returns Unit.
 */
package app.ui.kit

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

class CleanupLambda(arity: Int) : Lambda<Unit>(arity), Function1<Any?, Unit> {
    override fun invoke(p0: Any?) { R0.w_2.e(p0 as R0.A_2, 0) }

    companion object {
        @JvmField
        val instance = CleanupLambda(1)
    }
}
