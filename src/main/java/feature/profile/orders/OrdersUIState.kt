/*
 * State for the orders screen: it meets ScreenLayout by exposing events as items and loadingType
 * as the layout mode, and it carries the header, search-bar visibility, query and search
 * background that OrdersScreen reads.
 */
package feature.profile.orders

import androidx.compose.ui.graphics.Color
import app.architecture.ScreenEvent
import app.architecture.ScreenLayout
import it.rallenex.rallenex.data.model.Header

public data class OrdersUIState(
    override val loading: Boolean,
    val events: List<ScreenEvent>,
    val loadingType: ScreenLayout.LayoutMode,
    val header: Header?,
    val searchBackground: Color,
    val showSearchBar: Boolean,
    val query: String
) : ScreenLayout() {
    override val items: List<ScreenEvent> get() = events
    override fun getLayoutMode(): ScreenLayout.LayoutMode = loadingType
}
