/*
 * A constrain block, passed where ConstraintLayout expects a (ConstrainScope) -> Unit, that aligns
 * the element's end with the end of the given reference.
 */
package app.ui.content2

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class ConstrainEndLambda(
	private val anchors: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
	override fun invoke(constrainAs: ConstrainScope) {
		constrainAs.end.linkTo(anchors.end)
	}
}
