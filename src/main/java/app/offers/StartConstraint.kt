/*
 * Constrains an element so its bottom aligns with the given reference's bottom and centres it
 * horizontally in the parent. Its width wraps the content and its height is fixed.
 */
package app.offers

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class StartConstraint(private val parent: ConstrainedLayoutReference, private val padding: Float) :
    Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        scope.bottom.linkTo(parent.bottom)
        scope.start.linkTo(scope.parent.start)
        scope.end.linkTo(scope.parent.end)
        scope.width = Dimension.wrapContent
        // The padding value becomes the element's height, so 8f gives an element 8.dp tall.
        scope.height = Dimension.value(padding.dp)
    }
}
