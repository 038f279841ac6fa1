/*
 * Constraint lambda placing an element's top below the anchor's bottom and its start on the
 * parent's start; the address content uses it.
 */
package deliveryaddress

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class ConstrainBottomStart(val anchor: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(anchor.bottom)
        constrainAs.start.linkTo(constrainAs.parent.start)
    }
}
