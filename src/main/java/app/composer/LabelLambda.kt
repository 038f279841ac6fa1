/*
 * Calls ComposerHint again with the captured text, color and modifier and the composer passed as
 * p1, then returns Unit; p2 is ignored.
 */
package app.composer

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import kotlin.jvm.internal.Lambda

/** Restart lambda for [ComposerHint]. */
class LabelLambda(
    val text: String,
    val color: Long,
    val modifier: Modifier,
    val flags: Int,
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // flags or 1 sets the lowest bit before Bh.d_2.F, so flags 6 becomes 7.
        ComposerHint(
            text,
            color,
            modifier,
            p1 as Composer,
            Bh.d_2.F(flags or 1),
        )
        return Unit
    }
}
