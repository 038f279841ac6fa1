/*
 * Holds the savings screen's UI state for ScreenLayout. Items come from events and the layout mode
 * from loadingType, which starts as FULL_SCREEN.
 */
package app.savings

import app.architecture.ScreenEvent
import app.architecture.ScreenLayout
import app.architecture.ScreenLayout.LayoutMode

data class SavingsUIState(
    override val loading: Boolean = false,
    val events: List<ScreenEvent> = emptyList(),
    val skeletonType: SkeletonSection = SkeletonSection.DEFAULT,
    val loadingType: LayoutMode = LayoutMode.FULL_SCREEN,
) : ScreenLayout() {
    override val items: List<ScreenEvent> get() = events
    override fun getLayoutMode(): LayoutMode = loadingType
}
