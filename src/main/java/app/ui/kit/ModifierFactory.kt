/*
 * Builds a drawing modifier from the field state. A Boolean is read from selectionState through
 * unnamed.d_2.m and passed with the stored flags, colors and sizes to W.W_2.d. The resulting state
 * is then wrapped in an IndicatorDrawer.
 */
package app.ui.kit

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import kotlin.jvm.internal.Lambda

class ModifierFactory(
    val selectionState: D.j,
    val enabled: Boolean,
    val selected: Boolean,
    val colors: FieldColors,
    val elevation: Float,
    val padding: Float
) : Lambda<Modifier>(3), kotlin.jvm.functions.Function3<androidx.compose.ui.Modifier, Composer, Int, androidx.compose.ui.Modifier> {
    override fun invoke(p1: androidx.compose.ui.Modifier, p2: Composer, p3: Int): androidx.compose.ui.Modifier {
        val condition = p2
        condition.L(-891038934)
        val focusState = unnamed.d_2.m(selectionState, condition, 0)
        val focused = focusState.value as Boolean
        val selectedState = W.W_2.d(enabled, selected, focused, colors, elevation, padding, condition, 0)
        val thickness = IndicatorMetrics.thickness
        // The result starts from the Modifier companion rather than from p1, so anything the
        // caller chained onto p1 is not part of the returned modifier.
        val modifier = androidx.compose.ui.draw.a_2.c(Modifier, IndicatorDrawer(selectedState, 0))
        condition.C()
        return modifier
    }
}
