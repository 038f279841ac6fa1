/*
 * Describes a placeholder widget whose enum value picks which skeleton layout to show in place of
 * real content.
 */
package app.model

import it.rallenex.rallenex.data.model.Widget

/**
 * A single loading widget whose enum value tells which loading skeleton to show.
 */
data class LoadingWidget(
    override val widgetId: String,
    override val widgetType: String,
    val loadingType: LoadingType
) : Widget() {
    /**
     * The id and the type are both fixed to "loading", so two widgets built this way differ only
     * by loadingType and are equal whenever it matches.
     */
    constructor(loadingType: LoadingType) : this("loading", "loading", loadingType)

    override fun toString() = "Loading(widgetId=$widgetId, widgetType=$widgetType, loadingType=$loadingType)"

    enum class LoadingType {
        PRODUCT_GRID_SKELETON,
        STORE_HOME_SKELETON,
        OFFER_SKELETON,
        PRODUCT_HORIZONTAL_LIST_SKELETON,
        STORE_PRODUCT_HORIZONTAL_LIST_SKELETON,
        ORDER_CARD_SKELETON
    }
}
