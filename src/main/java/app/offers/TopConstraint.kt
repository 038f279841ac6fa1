/*
 * Pins an element to its parent's top and centres it horizontally, leaving width and height at
 * their defaults.
 */
package app.offers

import androidx.constraintlayout.compose.ConstrainScope

object TopConstraint : Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(scope.parent.top)
        scope.start.linkTo(scope.parent.start)
        scope.end.linkTo(scope.parent.end)
    }
}
