package availability.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

// Body of a constrainAs block: links the element's vertical and horizontal anchors
// to those of the scope's reference, then sets its dimension.
val ConstraintBlock: (ConstrainScope) -> Unit = { scope ->
    val reference = scope.parent
    scope.start.linkTo(reference.start)
    scope.end.linkTo(reference.end)
    scope.top.linkTo(reference.top)
    scope.width = Dimension.fillToConstraints
}
