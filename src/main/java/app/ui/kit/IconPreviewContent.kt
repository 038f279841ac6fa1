/*
 * Emits one layout node built on i_2.a with X.h_2.c and X.h_2.b, and composes
 * Fc.a_2.searchIconContent inside it with flags 0, unless the masked flags equal 2 and p1.t()
 * holds.
 */
package app.ui.kit

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import m6.c6_2

class IconPreviewContent(arity: Int) : Lambda<Unit>(arity), Function2<Composer, Int, Unit> {
    override fun invoke(p1: Composer, p2: Int) {
        if ((p2 and 3) == 2 && p1.t()) {
            p1.x()
        } else {
            val box = androidx.compose.foundation.layout.i_2.a(Modifier, X.h_2.c, X.h_2.b)
            // This uses l0.b_2.a_2.e for the measure policy, where the other box layouts in this
            // package pass l0.b_2.a_2.a.
            val measurePolicy = E.h_2.e(l0.b_2.a_2.e, false)
            val keyHash = p1.F()
            val locals = p1.A()
            val materialized = androidx.compose.ui.c_2.c(p1, box)
            val factory = K0.g_2.a_2.b_5
            // If p1.v() is not a Y.d_2, the node is not emitted and a NullPointerException is
            // thrown.
            if (p1.v() !is Y.d_2) {
                com.google.android.gms.internal.measurement.h0_2.u()
                throw NullPointerException()
            }
            p1.s()
            if (p1.m()) {
                p1.n(factory)
            } else {
                p1.B()
            }
            c6_2.D(p1, measurePolicy, K0.g_2.a_2.g_4)
            c6_2.D(p1, locals, K0.g_2.a_2.f_4)
            val setKeyHash = K0.g_2.a_2.j
            if (p1.m() || p1.f() != keyHash) {
                Gc.g_2.g(keyHash, p1, keyHash, setKeyHash)
            }
            c6_2.D(p1, materialized, K0.g_2.a_2.d_4)
            Fc.a_2.searchIconContent.invoke(p1, 0)
            p1.J()
        }
    }
}
