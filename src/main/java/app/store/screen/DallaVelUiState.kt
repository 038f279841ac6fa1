package app.store.screen

import app.architecture.ScreenEvent
import app.architecture.ScreenLayout
import app.architecture.ScreenLayout.LayoutMode

/**
 * Every field has a default, so DallaVelUiState() is not loading, has no events, and uses
 * DEFAULT skeleton and FULL_SCREEN layout.
 */
data class DallaVelUiState(
    override val loading: Boolean = false,
    val events: List<ScreenEvent> = emptyList(),
    val skeletonType: SkeletonType = SkeletonType.DEFAULT,
    val loadingType: ScreenLayout.LayoutMode = ScreenLayout.LayoutMode.FULL_SCREEN,
) : ScreenLayout() {
    override val items: List<ScreenEvent> get() = events
    override fun getLayoutMode(): LayoutMode = loadingType
}
