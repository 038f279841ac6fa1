package app.compose

import app.architecture.ScreenEvent
import app.architecture.ScreenLayout

/**
 * Content starts as Loading, so a fresh screen shows progress before any data arrives.
 */
data class StoreInfoUIState(
    override val loading: Boolean = false,
    val events: List<ScreenEvent> = emptyList(),
    val selectedTab: String = "",
    val logo: String? = null,
    val tabs: List<TabItem2> = emptyList(),
    val content: LoadState = LoadState.Loading
) : ScreenLayout() {
    /** The pending screen events are the items the architecture reads. */
    override val items: List<ScreenEvent> get() = events
}
