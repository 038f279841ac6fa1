/*
 * A constraint lambda that aligns an element vertically with a reference and pins its end to the
 * parent. CheckoutExpandableHeader uses it for the arrow, keyed on the icon reference.
 */
package checkout.ui

import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstrainScope

class ConstrainTrailingItem(
    private val anchor: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {

    // vertically aligned with anchor, end pinned to the parent
    override fun invoke(scope: ConstrainScope) {
        val anchorRef = this.anchor
        scope.top.linkTo(anchorRef.top)
        scope.bottom.linkTo(anchorRef.bottom)
        scope.end.linkTo(scope.parent.end)
    }
}
