/*
 * A constrain block, passed where ConstraintLayout expects a (ConstrainScope) -> Unit, that links
 * the element's end to the reference's start and its start to the reference's end.
 */
package app.ui.content2

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class ConstrainEdgesLambda(
	private val anchors: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
	override fun invoke(constrainAs: ConstrainScope) {
		constrainAs.end.linkTo(anchors.start)
		constrainAs.start.linkTo(anchors.end)
	}
}
