package availability.ui

import Ci.n_2
import l1.C_2
import l1.f_2
import l1.s_2
import l1.x_2

// Body of a constrainAs block: links the element's vertical and horizontal anchors
// to those of the scope's reference, then sets its dimension.
val ConstraintBlock: (f_2) -> Unit = { scope ->
    val reference = scope.c
    C_2.a_2.a(scope.d, reference.b)
    x_2.a_2.a(scope.e, reference.c, 0.0F, 6)
    scope.a(n_2(s_2.a))
}
