/*
 * PeldaRio holds one progress-style widget decoded from a JSON object: each property reads the
 * snake_case key named in its @Json annotation, and PeldaRioJsonAdapter builds it. Only widgetId,
 * widgetType and progressPercentage are non-null, so only those three keys must be present for
 * decoding to succeed.
 */
package it.rallenex.rallenex.data.model

import app.ui.theme.Color2
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Extends Widget, so widgetId and widgetType override base members, and the adapter sets the
 * inherited layout after construction.
 */
@JsonClass(generateAdapter = true)
data class PeldaRio(
    @Json(name = "widget_id")
    override val widgetId: String,

    @Json(name = "widget_type")
    override val widgetType: String,
    @Json(name = "brand_promo_id")
    val brandPromoId: String?,
    @Json(name = "location_id")
    val locationId: String?,
    @Json(name = "store_id")
    val storeId: String?,
    @Json(name = "campaign_item_group_id")
    val campaignId: String?,
    @Json(name = "progress_description")
    val description: List<DynamicStringComponent>?,
    @Json(name = "progress_percentage")
    val progressPercentage: Int,
    @Json(name = "progress_count")
    val progressCount: List<DynamicStringComponent>?,
    @Json(name = "progress_color")
    val progressColor: Color2?,
    @Json(name = "progress_background_color")
    val progressBackgroundColor: Color2?,
    @Json(name = "button_cashback")
    val cashbackButton: List<DynamicStringComponent>?,
    @Json(name = "link_cashback")
    val cashbackLink: String?,
    @Json(name = "button_see_all")
    val seeAllButton: List<DynamicStringComponent>?,
    @Json(name = "timespan")
    val timeSpan: List<DynamicStringComponent>?,
    @Json(name = "info_badge")
    val badges: List<InfoBadge>?,
    @Json(name = "progress_icons")
    val icons: List<DynamicIcon>?,
    @Json(name = "complete_color_name")
    val completeColor: Color2?,
    @Json(name = "style")
    val style: Style?,
    @Json(name = "variant")
    val variant: Variant?,
    @Json(name = "brand_promo_complete")
    val isCompleted: Boolean?
) :  Widget() {
    // A style string that matches none of these names fails to decode, while an empty string maps
    // to EMPTY.
    enum class Style {
        @Json(name = "legacy") LEGACY,
        @Json(name = "default") DEFAULT,
        @Json(name = "offer") OFFER,
        @Json(name = "list") LIST,
        @Json(name = "") EMPTY
    }

    // The JSON name "progress-bar" is hyphenated, unlike the Kotlin constant it maps to.
    enum class Variant {
        @Json(name = "icons") ICONS,
        @Json(name = "progress-bar") PROGRESS_BAR
    }
}
