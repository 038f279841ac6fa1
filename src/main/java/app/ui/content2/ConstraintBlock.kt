package app.ui.content2

import androidx.constraintlayout.compose.ConstrainScope

// Pins the element to the parent's top, bottom and start
object ConstraintBlock : Function1<ConstrainScope, Unit> {
    /**
     * There is no end link, so the element stays at the start. The top and bottom links centre it
     * vertically.
     */
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(scope.parent.top)
        scope.bottom.linkTo(scope.parent.bottom)
        scope.start.linkTo(scope.parent.start)
    }
}
