/*
 * Places an element directly beneath the reference by linking its top edge to the reference's
 * bottom edge.
 */
package app.ui.product

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class ConstrainTopToReferenceBottomLambda(val reference: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override operator fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(reference.bottom)
    }
}
