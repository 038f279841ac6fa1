/*
 * Holds the immutable state of the hub screen and passes it to the ScreenLayout base through the
 * overridden items and layout mode.
 */
package app.hub

import app.architecture.ScreenEvent
import app.architecture.ScreenLayout
import app.architecture.ScreenLayout.LayoutMode
import it.rallenex.rallenex.data.model.TabItem

data class HubUIState(
    override val loading: Boolean = false,
    val events: List<ScreenEvent> = emptyList(),
    val header: HubHeaderState? = null,
    val tabs: List<TabItem> = emptyList(),
    val selectedTabIndex: Int = 0,
    val loadingType: LayoutMode = LayoutMode.FULL_SCREEN,
    val isFinishReached: Boolean = false
) : ScreenLayout() {
    /**
     * The items list is the events list itself, not a copy.
     */
    override val items: List<ScreenEvent> get() = events
    override fun getLayoutMode(): LayoutMode = loadingType
}
