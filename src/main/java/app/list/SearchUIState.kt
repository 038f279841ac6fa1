package app.list

import app.architecture.ScreenEvent
import app.architecture.ScreenLayout

/**
 * The defaults describe an idle screen: an empty query, a hidden barcode button and no result.
 */
data class SearchUIState(
    override val loading: Boolean = false,
    val events: List<ScreenEvent> = emptyList(),
    val loadingType: ScreenLayout.LayoutMode = ScreenLayout.LayoutMode.OVERLAY,
    val isBarcodeVisible: Boolean = false,
    val query: String = "",
    val currentQueryResult: String? = null
) : ScreenLayout() {
    /** The pending screen events are the items the architecture reads. */
    override val items: List<ScreenEvent> get() = events

    /** The screen is laid out as loadingType says. */
    override fun getLayoutMode(): ScreenLayout.LayoutMode = loadingType
}
