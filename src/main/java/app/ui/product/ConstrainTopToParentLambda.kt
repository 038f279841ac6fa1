/*
 * Anchors an element's top to the parent's top, the first anchor other elements can build on.
 */
package app.ui.product

import androidx.constraintlayout.compose.ConstrainScope

internal object ConstrainTopToParentLambda : (ConstrainScope) -> Unit {
    override operator fun invoke(constrainAs: ConstrainScope) {
        val top = constrainAs.parent.top
        constrainAs.top.linkTo(top)
    }
}
