package profile.page

import app.architecture.ScreenEvent
import app.architecture.ScreenLayout
import app.architecture.ScreenUiState

/**
 * By default it is not loading, has no events, and uses overlay loading.
 */
data class PersonalAreaUiState(
    override val loading: Boolean = false,
    val events: List<ScreenEvent> = listOf(),
    val loadingType: ScreenLayout.LayoutMode = ScreenLayout.LayoutMode.OVERLAY
) : ScreenUiState {
    /**
     * The pending events are the items of the ScreenUiState contract.
     */
    override val items: List<ScreenEvent>
        get() = events
}
