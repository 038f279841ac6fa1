package app.composer

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import kotlin.jvm.internal.Lambda

/**
 * Restart lambda for a composable that takes a state, a modifier and a content slot.
 * [kind] selects which composable is invoked again.
 */
class ContentSlotLambda(
    val state: Any?,
    val modifier: Modifier,
    val content: Function3<*, *, *, *>,
    val flags: Int,
    val kind: Int,
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {
    /**
     * p1 is the Composer and p2 is unused. Bit 0 is always set on the stored flags before they are
     * passed on.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? = when (kind) {
        // Only kind 0 reaches AttachButton; every other value takes the else branch.
        0 -> {
            AttachButton(
                state as Function0<Unit>,
                modifier,
                content as g0.a_2,
                p1 as Composer,
                Bh.d_2.F(flags or 1),
            )
            Unit
        }

        else -> {
            V.p2_2.a(
                state as V.i2_2,
                modifier,
                content,
                p1 as Composer,
                Bh.d_2.F(flags or 1),
            )
            Unit
        }
    }
}
