package app.composer

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import kotlin.jvm.internal.Lambda

/** Icon content placed inside the attach button's box scope. */
class AttachButtonContent(
    val text: String,
    val color: Long,
) : Lambda<Any?>(3), Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val scope = p1 as E.j
        val composer = p2 as Composer
        val changed = (p3 as Number).toInt()
        var changed1 = changed
        // Bits 1-3 hold the scope's state. When they are unset, 4 marks the scope changed and 2
        // unchanged.
        if ((changed and 14) == 0) {
            changed1 = changed or if (composer.changed(scope)) 4 else 2
        }
        // This skips only when bit 0 is clear and both slots read unchanged: mask 91 must equal
        // 18.
        if ((changed1 and 91) == 18 && composer.skipping) {
            composer.skipToGroupEnd()
            return Unit
        }
        val resId = 2131165985
        val painter = P0.d_2.a(resId, composer, 0)
        val iconModifier = scope.h(
            androidx.compose.foundation.layout.i_2.i(Modifier, A.m_2.n(composer, 2131101010)),
            l0.b_2.a_2.e,
        )
        V.t0_2.a(painter, text, iconModifier, color, composer, 8, 0)
        return Unit
    }
}
