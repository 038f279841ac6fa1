package app.composer

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import kotlin.jvm.internal.Lambda

/** Icon content passed as a composable slot. */
class AttachIconContent(
    val text: String,
    val color: Long,
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as Composer
        val changed = (p2 as Number).toInt()
        // This skips only when bit 0 is clear and the first slot reads 2 (unchanged). 11 masks
        // bits 0, 1 and 3.
        if ((changed and 11) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return Unit
        }
        val resId = 2131165986
        val painter = P0.d_2.a(resId, composer, 0)
        val iconModifier = androidx.compose.foundation.a_2.b(
            androidx.compose.foundation.layout.i_2.i(Modifier, A.m_2.n(composer, 2131101010)),
            s0.z_2.h,
            s0.X_2.a,
        )
        V.t0_2.a(painter, text, iconModifier, color, composer, 8, 0)
        return Unit
    }
}
