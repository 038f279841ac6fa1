package app.composer

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import kotlin.jvm.internal.Lambda

/**
 * Restart lambda for a composable that takes a modifier and a composable slot.
 * [kind] selects which composable is invoked again.
 */
class IconSlotLambda(
    val modifier: Modifier,
    val slot: g0.a_2,
    val flags: Int,
    val kind: Int,
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {
    /**
     * p1 is the Composer and p2 is unused. Bit 0 is always set on the stored flags before they are
     * passed on.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? = when (kind) {
        // Only kind 0 reaches ComposerSurface; any other value goes to the else branch.
        0 -> {
            ComposerSurface(
                modifier,
                slot,
                p1 as Composer,
                Bh.d_2.F(flags or 1),
            )
            Unit
        }

        else -> {
            Q.P_2.a(
                modifier,
                slot,
                p1 as Composer,
                Bh.d_2.F(flags or 1),
            )
            Unit
        }
    }
}
