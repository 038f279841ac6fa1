package app.search

import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.google.accompanist.pager.HorizontalPagerIndicator

/**
 * The dots under a pager: one per page, at most [visibleCount]; with more pages than dots the
 * current page moves the active dot proportionally (first page on the first dot, last page on
 * the last). Each dot is [indicatorSize] dp wide and [indicatorHeight] high (0.dp: as high as it
 * is wide), [spacing] apart.
 */
@Suppress("DEPRECATION")
@Composable
fun PagerIndicator(
    modifier: Modifier = Modifier,
    pagerState: PagerState,
    pageCount: Int,
    visibleCount: Int = pageCount,
    activeColor: Color,
    inactiveColor: Color,
    indicatorSize: Int,
    indicatorHeight: Dp = 0.dp,
    indicatorShape: Shape = CircleShape,
    spacing: Dp,
) {
    val dots = minOf(pageCount, visibleCount)
    HorizontalPagerIndicator(
        pagerState = pagerState,
        pageCount = dots,
        modifier = modifier,
        pageIndexMapping = { page ->
            if (pageCount <= dots || pageCount <= 1) page else page * (dots - 1) / (pageCount - 1)
        },
        activeColor = activeColor,
        inactiveColor = inactiveColor,
        indicatorWidth = indicatorSize.dp,
        indicatorHeight = if (indicatorHeight > 0.dp) indicatorHeight else indicatorSize.dp,
        spacing = spacing,
        indicatorShape = indicatorShape,
    )
}
