/*
 * Raises zero minimums to a set width or height, both during measurement and in all four intrinsic
 * queries. t replaces an incoming minimum of 0 with scope.M0 of the value, clamped into the
 * incoming maximum, then measures the child once with the new constraints. It places the child at
 * 0, 0 in a layout of the child's own size. The intrinsic methods take the child's answer and lift
 * it to Ci.r_2.a of the value.
 */
package app.layout

import androidx.compose.ui.Modifier

/** Layout node that raises a zero incoming minimum size to [width] and [height], where those are set. */
class SizedIntrinsicModifier : Modifier.c_2(), K0.z_2 {
    var width = 0f
    var height = 0f

    override fun m(
        scope: K0.O_2,
        measurable: I0.m_2,
        size: Int,
    ): Int {
        val baseWidth = measurable.D(size)
        // width takes part only when f1.e_2.a(width, Float.NaN) is false; e.g. a child answer of
        // 40 with a converted width of 48 gives 48, while a child answer of 60 stays 60.
        val minWidth = if (!f1.e_2.a(width, Float.NaN)) Ci.r_2.a(width, scope) else 0
        return if (baseWidth < minWidth) minWidth else baseWidth
    }

    override fun o(
        scope: K0.O_2,
        measurable: I0.m_2,
        size: Int,
    ): Int {
        val baseHeight = measurable.b0(size)
        val minHeight = if (!f1.e_2.a(height, Float.NaN)) Ci.r_2.a(height, scope) else 0
        return if (baseHeight < minHeight) minHeight else baseHeight
    }

    override fun p(
        scope: K0.O_2,
        measurable: I0.m_2,
        size: Int,
    ): Int {
        val baseWidth = measurable.H(size)
        val minWidth = if (!f1.e_2.a(width, Float.NaN)) Ci.r_2.a(width, scope) else 0
        return if (baseWidth < minWidth) minWidth else baseWidth
    }

    override fun r(
        scope: K0.O_2,
        measurable: I0.m_2,
        size: Int,
    ): Int {
        val baseHeight = measurable.o(size)
        val minHeight = if (!f1.e_2.a(height, Float.NaN)) Ci.r_2.a(height, scope) else 0
        return if (baseHeight < minHeight) minHeight else baseHeight
    }

    override fun t(
        scope: I0.O_2,
        measurable: I0.L_2,
        constraints: Long,
    ): I0.N_2 {
        val widthUnspecified = f1.e_2.a(width, Float.NaN)
        var minHeight = 0
        var minWidth: Int
        // A nonzero incoming minimum is kept as is, so only a minimum of 0 is raised; e.g.
        // scope.M0 giving 120 with a maximum of 100 yields 100.
        if (!widthUnspecified && f1.a_2.k(constraints) == 0) {
            minWidth = scope.M0(width)
            val limit = f1.a_2.i(constraints)
            if (minWidth > limit) {
                minWidth = limit
            }
            if (minWidth < 0) {
                minWidth = 0
            }
        } else {
            minWidth = f1.a_2.k(constraints)
        }
        val maxWidth = f1.a_2.i(constraints)
        if (!f1.e_2.a(height, Float.NaN) && f1.a_2.j(constraints) == 0) {
            var target = scope.M0(height)
            val limit = f1.a_2.h(constraints)
            if (target > limit) {
                target = limit
            }
            // A negative target leaves minHeight at 0, which matches the clamp to 0 applied to the
            // width above.
            if (target >= 0) {
                minHeight = target
            }
        } else {
            minHeight = f1.a_2.j(constraints)
        }
        val placeable = measurable.I(Af.w_2.b(minWidth, maxWidth, minHeight, f1.a_2.h(constraints)))
        val placeableWidth = placeable.a_5
        val placeableHeight = placeable.b
        return scope.R0(placeableWidth, placeableHeight, Ge.w_2.a) { placementScope: I0.g0_2.a_2 ->
            I0.g0_2.a_2.f(placementScope, placeable, 0, 0)
        }
    }
}
