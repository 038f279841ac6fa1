package checkout.ui

import Ci.n_2
import l1.C_2
import l1.f_2
import l1.g_2
import l1.s_2
import l1.x_2

/**
 * It keeps both refs, so the caller must rebuild it when either ref changes.
 */
class ConstrainBetweenIcons(
    private val anchor: g_2,
    private val secondAnchor: g_2
) : (f_2) -> Unit {

    // fills the width from the end of anchor to the start of secondAnchor, vertically aligned with anchor
    override fun invoke(scope: f_2) {
        scope.a(n_2(s_2.a))
        x_2.a_2.a(scope.e, this.anchor.c, 0.0f, 6)
        x_2.a_2.a(scope.g, this.anchor.e, 0.0f, 6)
        C_2.a_2.a(scope.d, this.anchor.d)
        C_2.a_2.a(scope.f, this.secondAnchor.b)
    }
}
