package checkout.ui

import l1.C_2
import l1.f_2
import l1.x_2

/**
 * This object holds no state, so one shared instance can be remembered forever.
 */
object ConstrainIconBounds : (f_2) -> Unit {

    // pins the top and the start to the parent
    override fun invoke(scope: f_2) {
        val parent = scope.c
        x_2.a_2.a(scope.e, parent.c, 0.0f, 6)
        C_2.a_2.a(scope.d, parent.b)
    }
}
