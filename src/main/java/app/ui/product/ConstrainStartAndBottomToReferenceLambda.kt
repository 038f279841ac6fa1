/*
 * Pins an element to the parent's start edge, with its bottom aligned to the reference's bottom,
 * so it sits in the reference's lower corner.
 */
package app.ui.product

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class ConstrainStartAndBottomToReferenceLambda(val reference: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override operator fun invoke(constrainAs: ConstrainScope) {
        constrainAs.start.linkTo(constrainAs.parent.start)
        constrainAs.bottom.linkTo(reference.bottom)
    }
}
