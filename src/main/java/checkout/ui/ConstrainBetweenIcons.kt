package checkout.ui

import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

/**
 * It keeps both refs, so the caller must rebuild it when either ref changes.
 */
class ConstrainBetweenIcons(
    private val anchor: ConstrainedLayoutReference,
    private val secondAnchor: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {

    // fills the width from the end of anchor to the start of secondAnchor, vertically aligned with anchor
    override fun invoke(scope: ConstrainScope) {
        scope.width = Dimension.fillToConstraints
        scope.top.linkTo(this.anchor.top)
        scope.bottom.linkTo(this.anchor.bottom)
        scope.start.linkTo(this.anchor.end)
        scope.end.linkTo(this.secondAnchor.start)
    }
}
