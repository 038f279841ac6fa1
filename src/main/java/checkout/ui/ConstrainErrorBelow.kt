package checkout.ui

import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

/**
 * Callers pass refs by position. The header supplies titleRef, iconRef and arrowRef in that order.
 */
class ConstrainErrorBelow(
    private val iconRef: ConstrainedLayoutReference,
    private val titleRef: ConstrainedLayoutReference,
    private val subtitleRef: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {

    // fills the width below iconRef, from the end of titleRef to the start of subtitleRef
    override fun invoke(scope: ConstrainScope) {
        scope.width = Dimension.fillToConstraints
        scope.top.linkTo(this.iconRef.bottom)
        scope.start.linkTo(this.titleRef.end)
        scope.end.linkTo(this.subtitleRef.start)
    }
}
