/*
 * Stores the arguments of one ShapedBox.render call and replays them with the given composer,
 * ignoring p2.
 */
package app.ui.kit

import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Shape
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

class ShapedBoxContent(
    val state: ShapedBox,
    val modifier: androidx.compose.ui.Modifier,
    val width: Float,
    val height: Float,
    val shape: Shape,
    val color: Long,
    val changed: Int
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(p1: Composer, p2: Int) {
        // Bit 0 is forced on in changed before Bh.d_2.F.
        val c0 = Bh.d_2.F(changed or 1)
        state.render(modifier, width, height, shape, color, p1, c0)
    }
}
