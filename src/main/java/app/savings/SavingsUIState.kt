package app.savings

import app.architecture.ScreenEvent
import app.architecture.WidgetListUiState
import app.architecture.WidgetListUiState.LoadingType

/**
 * Defaults give a full-screen load with the default skeleton and no events until the view model
 * sets them.
 */
data class SavingsUIState(
    override val loading: Boolean = false,
    override val events: List<ScreenEvent> = emptyList(),
    val skeletonType: SkeletonSection = SkeletonSection.DEFAULT,
    override val loadingType: LoadingType = LoadingType.FULL_SCREEN,
) : WidgetListUiState()
