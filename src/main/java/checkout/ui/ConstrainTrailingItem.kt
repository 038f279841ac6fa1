package checkout.ui

import l1.C_2
import l1.f_2
import l1.g_2
import l1.x_2

/**
 * The end is pinned to the parent, so only one ref is kept.
 */
class ConstrainTrailingItem(
    private val anchor: g_2
) : (f_2) -> Unit {

    // vertically aligned with anchor, end pinned to the parent
    override fun invoke(scope: f_2) {
        val anchorRef = this.anchor
        x_2.a_2.a(scope.e, anchorRef.c, 0.0f, 6)
        x_2.a_2.a(scope.g, anchorRef.e, 0.0f, 6)
        C_2.a_2.a(scope.f, scope.c.d)
    }
}
