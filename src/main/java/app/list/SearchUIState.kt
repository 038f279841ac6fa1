package app.list

import app.architecture.ScreenEvent
import app.architecture.ScreenLayout

/**
 * The defaults describe an idle screen: an empty query, a hidden barcode button and no result.
 */
data class SearchUIState(
    override val loading: Boolean = false,
    override val events: List<ScreenEvent> = emptyList(),
    override val loadingType: ScreenLayout.LayoutMode = ScreenLayout.LayoutMode.OVERLAY,
    val isBarcodeVisible: Boolean = false,
    val query: String = "",
    val currentQueryResult: String? = null
) : ScreenLayout()
