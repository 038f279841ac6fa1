/*
 * Constraint lambda pinning an element to the parent's top-start corner and ending it at the
 * anchor's start, which keeps it left of the anchor.
 */
package deliveryaddress

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class ConstrainTopStart(val anchor: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        // Preferred wrap content lets the text take its natural width but shrink to the
        // start-to-anchor span when that is narrower.
        constrainAs.width = Dimension.preferredWrapContent
        constrainAs.top.linkTo(constrainAs.parent.top)
        constrainAs.start.linkTo(constrainAs.parent.start)
        constrainAs.end.linkTo(anchor.start)
    }
}
