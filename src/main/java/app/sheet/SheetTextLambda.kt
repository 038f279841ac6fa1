/*
 * Repeats the Placeholder call on the given Composer with the captured text, color and modifier,
 * passing changed ORed with 1 through Bh.d_2.F; the Int argument is ignored.
 */
package app.sheet

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import kotlin.jvm.internal.Lambda

class SheetTextLambda(
    private val text: String,
    private val color: Long,
    private val modifier: Modifier,
    private val changed: Int,
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, unused: Int) {
        SheetComponents.Placeholder(
            text = text, color = color, modifier = modifier,
            composer = composer, changed = Bh.d_2.F(changed or 1),
        )
    }
}
