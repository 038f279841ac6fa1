/*
 * Emits a single layout node whose modifier carries the BoxSemanticsBlock.instance semantics, and
 * composes the composable held in content.value inside it with flags 0. When the masked flags
 * equal 2 and p0.t() is true, p0.x() runs instead and no node is emitted.
 */
package app.ui.kit

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import m6.c6_2

/**
 * content.value is read on every call and not at construction, so a new value stored in the holder
 * is composed on the next call without building another instance.
 */
class BoxContentLayout(val content: Y.n0_2) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(p0: Composer, p1: Int) {
        if ((p1 and 3) == 2 && p0.t()) {
            p0.x()
        } else {
            val modifier = R0.o_2.a(Modifier, false, BoxSemanticsBlock.instance)
            val measurePolicy = E.h_2.e(l0.b_2.a_2.a, false)
            val keyHash = p0.F()
            val locals = p0.A()
            val materialized = androidx.compose.ui.c_2.c(p0, modifier)
            val factory = K0.g_2.a_2.b_5
            if (p0.v() !is Y.d_2) {
                com.google.android.gms.internal.measurement.h0_2.u()
                throw NullPointerException()
            }
            // set up the layout node, then compose the stored content into it
            p0.s()
            if (p0.m()) {
                p0.n(factory)
            } else {
                p0.B()
            }
            c6_2.D(p0, measurePolicy, K0.g_2.a_2.g_4)
            c6_2.D(p0, locals, K0.g_2.a_2.f_4)
            val setKeyHash = K0.g_2.a_2.j
            if (p0.m() || p0.f() != keyHash) {
                Gc.g_2.g(keyHash, p0, keyHash, setKeyHash)
            }
            c6_2.D(p0, materialized, K0.g_2.a_2.d_4)
            (content.value as Function2<Composer, Int, Any?>).invoke(p0, 0)
            p0.J()
        }
    }
}
