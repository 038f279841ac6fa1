package checkout.ui

import Ci.n_2
import l1.C_2
import l1.f_2
import l1.i_2
import l1.s_2
import l1.x_2

/**
 * It takes an anchor line rather than a ref, so the edge of either the subtitle or the title can
 * be passed.
 */
class ConstrainSubtitleBelow(
    private val topAnchor: i_2.a_2
) : (f_2) -> Unit {

    // fills the parent's width below topAnchor
    override fun invoke(scope: f_2) {
        scope.a(n_2(s_2.a))
        x_2.a_2.a(scope.e, this.topAnchor, 0.0f, 6)
        val parent = scope.c
        C_2.a_2.a(scope.d, parent.b)
        C_2.a_2.a(scope.f, parent.d)
    }
}
