package checkout.ui

import androidx.constraintlayout.compose.ConstrainScope

/**
 * This object holds no state, so one shared instance can be remembered forever.
 */
object ConstrainIconBounds : (ConstrainScope) -> Unit {

    // pins the top and the start to the parent
    override fun invoke(scope: ConstrainScope) {
        val parent = scope.parent
        scope.top.linkTo(parent.top)
        scope.start.linkTo(parent.start)
    }
}
