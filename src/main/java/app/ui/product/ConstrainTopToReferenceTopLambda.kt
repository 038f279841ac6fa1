/*
 * Aligns an element's top edge with the reference's top edge, so both begin at the same height.
 */
package app.ui.product

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class ConstrainTopToReferenceTopLambda(val reference: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override operator fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(reference.top)
    }
}
