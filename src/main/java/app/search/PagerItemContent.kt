/*
 * A callable that draws one pager dot: a box of fixed size and shape. The box is filled with the
 * selected color when its index equals the current page, and with the unselected color otherwise.
 */
package app.search

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

class PagerItemContent(
    private val dotStyle: RoundedCornerShape,
    private val dotWidth: Dp,
    private val dotHeight: Dp,
    private val selectedColor: Color,
    private val unselectedColor: Color,
    private val currentPageState: State<Int>,
) {

    @Composable
    operator fun invoke(
        item: LazyItemScope,
        index: Int,
    ) {
        // Reading the State value during composition makes every dot recompose when the current
        // page changes.
        val color = if (index == currentPageState.value) selectedColor else unselectedColor
        // The same shape is used to clip and to paint the background, so the fill never extends
        // past the rounded corners.
        val modifier = Modifier.clip(dotStyle).size(dotWidth, dotHeight).background(color, dotStyle)
        Box(modifier)
    }
}
