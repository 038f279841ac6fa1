/*
 * Holds the store screen's state; items returns events, so the layout and the event list always
 * read one list.
 */
package app.ui.compose2

import androidx.compose.ui.graphics.Color
import app.architecture.ScreenEvent
import app.architecture.ScreenLayout

data class StoreUiState(
    override val loading: Boolean,
    val events: List<ScreenEvent>,
    val showSplashAnimation: Boolean,
    val storeLogo: String?,
    val storeColor: Color
) : ScreenLayout() {
    override val items: List<ScreenEvent> get() = events
}
