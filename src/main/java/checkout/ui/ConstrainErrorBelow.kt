package checkout.ui

import Ci.n_2
import l1.C_2
import l1.f_2
import l1.g_2
import l1.s_2
import l1.x_2

/**
 * Callers pass refs by position. The header supplies titleRef, iconRef and arrowRef in that order.
 */
class ConstrainErrorBelow(
    private val iconRef: g_2,
    private val titleRef: g_2,
    private val subtitleRef: g_2
) : (f_2) -> Unit {

    // fills the width below iconRef, from the end of titleRef to the start of subtitleRef
    override fun invoke(scope: f_2) {
        scope.a(n_2(s_2.a))
        x_2.a_2.a(scope.e, this.iconRef.e, 0.0f, 6)
        C_2.a_2.a(scope.d, this.titleRef.d)
        C_2.a_2.a(scope.f, this.subtitleRef.b)
    }
}
