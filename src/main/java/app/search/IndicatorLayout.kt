/*
 * Places the tabs of a scrollable tab row from left to right and records each tab's position in
 * dp. It then subcomposes and places the divider and the indicator, passing the indicator those
 * positions. After a change of selected index, it animates the shared scroll state toward the
 * selected tab. Placement order matters here: the indicator and the scroll target both read
 * tabPositions, which is filled only by the loop.
 */
package app.search

import androidx.compose.runtime.Composable
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.layout.SubcomposeMeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import kotlinx.coroutines.launch

internal class IndicatorLayout(
    private val startOffset: Int,
    private val items: ArrayList<Placeable>,
    private val subcomposeScope: SubcomposeMeasureScope,
    private val dividerContent: @Composable () -> Unit,
    private val indicatorState: ScrollableTabData,
    private val selectedIndex: Int,
    private val itemSpacings: ArrayList<Dp>,
    private val constraints: Constraints,
    private val indicatorSize: Int,
    private val layoutHeight: Int,
    private val indicatorContent: @Composable (tabPositions: List<TabPosition>) -> Unit,

    ) : Function1<Placeable.PlacementScope, Unit> {

    override fun invoke(placementScope: Placeable.PlacementScope) {
        val tabPositions = java.util.ArrayList<TabPosition>()
        // Tabs are placed back to back, and spacing is only recorded in TabPosition. With
        // startOffset 10 and widths 40 and 60, the tabs land at x 10 and 50.
        var currentOffset = startOffset
        items.forEachIndexed { index, placeable ->
            placementScope.run {
                placeable.place(currentOffset, 0)
            }
            tabPositions.add(
                TabPosition(
                    left = subcomposeScope.toDp(currentOffset),
                    width = subcomposeScope.toDp(placeable.width),
                    itemSpacings[index]
                )
            )
            currentOffset += placeable.width
        }
        // The divider is forced to the indicator width, may be any height, and is bottom-aligned
        // to layoutHeight.
        subcomposeScope.subcompose(TabSection.Divider, dividerContent).forEach {
            val divider = it.measure(
                constraints.copy(
                    minWidth = indicatorSize,
                    maxWidth = indicatorSize,
                    minHeight = 0
                )
            )
            placementScope.run { divider.place(0, layoutHeight - divider.height) }
        }

        // The indicator fills the whole layout and positions itself from the complete tab list.
        subcomposeScope.subcompose(TabSection.Indicator) {
            indicatorContent.invoke(tabPositions)
        }.forEach {
            placementScope.run {
                it.measure(
                    Constraints.fixed(indicatorSize, layoutHeight)
                ).place(0, 0)
            }
        }
        indicatorState.apply {

            // laidOutWidth holds the last index acted on, so the scroll starts once per selection
            // change rather than on every placement pass.
            if (laidOutWidth != selectedIndex) {

                laidOutWidth = selectedIndex
                // laidOutWidth is already updated before this line, so an out-of-range index ends
                // the placement without scrolling and is not retried.
                val selectedTab = tabPositions.getOrNull(selectedIndex) ?: return
                val containerWidth =
                    subcomposeScope.roundToPx(tabPositions.last().let { it.left + it.width }) + startOffset
                // For a container of 1000 with maxValue 600, maxOffset is 400. A tab at left 500
                // with width 100 gives a target of 500 - (200 - 50) = 350, clamped to [0, 600].
                val maxOffset = containerWidth - scrollState.maxValue
                // Scroll so that the selected tab ends up centered where possible
                val target = (subcomposeScope.roundToPx(selectedTab.left) - (maxOffset / 2 - subcomposeScope.roundToPx(
                    selectedTab.width
                ) / 2)).coerceIn(
                    0,
                    maxOf(0, containerWidth - maxOffset),
                )
                // Launching in the state's scope keeps placement from waiting on the animation.
                if (scrollState.value != target) scope.launch { scrollState.animateScrollTo(target) }

            }


        }


    }


}
