/*
 * A constraint lambda that places an element below a horizontal anchor and stretches it across the
 * parent. CheckoutExpandableHeader applies it to the error text, anchored under the subtitle or
 * the title.
 */
package checkout.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope
import androidx.constraintlayout.compose.Dimension

class ConstrainSubtitleBelow(
    private val topAnchor: ConstraintLayoutBaseScope.HorizontalAnchor
) : (ConstrainScope) -> Unit {

    // fills the parent's width below topAnchor
    override fun invoke(scope: ConstrainScope) {
        // With fillToConstraints, the width comes from the start and end links to the parent.
        scope.width = Dimension.fillToConstraints
        scope.top.linkTo(this.topAnchor)
        val parent = scope.parent
        scope.start.linkTo(parent.start)
        scope.end.linkTo(parent.end)
    }
}
