/*
 * Constraint lambda that only links an element's top to the anchor's bottom and sets no horizontal
 * link.
 */
package deliveryaddress

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class ConstrainStart(val anchor: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(anchor.bottom)
    }
}
