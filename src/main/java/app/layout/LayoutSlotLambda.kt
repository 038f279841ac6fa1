/*
 * Replays ScreenLayout.Layout on the Composer it is given, with the captured modifier,
 * arrangements, limits, overflow and content. Only the first changed value is altered: it is ORed
 * with 1 and passed through Bh.d_2.F. changed2 goes through as stored, and the Int argument to
 * invoke is ignored.
 */
package app.layout

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import kotlin.jvm.internal.Lambda

class LayoutSlotLambda(
    private val modifier: Modifier,
    private val horizontalArrangement: Arrangements.Horizontal,
    private val verticalArrangement: Arrangements.Vertical,
    private val maxItems: Int,
    private val maxLines: Int,
    private val overflow: LineOverflow,
    private val content: g0.a_2,
    private val changed: Int,
    private val changed2: Int,
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    override fun invoke(
        composer: Composer,
        unused: Int,
    ) {
        val updatedChanged = Bh.d_2.F(changed or 1)
        ScreenLayout.Layout(
            modifier,
            horizontalArrangement,
            verticalArrangement,
            maxItems,
            maxLines,
            overflow,
            content,
            composer,
            updatedChanged,
            changed2,
        )
    }
}
