/*
 * Constraint lambda placing an element's top just below the anchor's bottom, with its end aligned
 * to the parent's end.
 */
package deliveryaddress

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class ConstrainBottomEnd(val anchor: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(anchor.bottom)
        constrainAs.end.linkTo(constrainAs.parent.end)
    }
}
