package it.rallenex.rallenex.data.model

import com.squareup.moshi.Json

/**
 * The store availability widget ("availability"): the pickup address and map link, the
 * availability texts and the link that fetches the first available slot.
 */
data class Availability(
    @Json(name = "widget_id") override val widgetId: String,
    @Json(name = "widget_type") override val widgetType: String,
    @Json(name = "link") val link: String?,
    @Json(name = "latitude") val latitude: Double?,
    @Json(name = "longitude") val longitude: Double?,
    @Json(name = "store_id") val storeId: String?,
    @Json(name = "funnel_availability") val funnelAvailability: String?,
    @Json(name = "view_map_title") val viewMapTitle: String?,
    @Json(name = "link_first_availability") val linkFirstAvailability: String?,
    @Json(name = "title") val title: List<DynamicStringComponent>?,
    @Json(name = "footer_label") val footerLabel: List<DynamicStringComponent>?,
    @Json(name = "footer_icon") val footerIcon: DynamicIcon?,
    @Json(name = "address") val address: List<DynamicStringComponent>?,
    @Json(name = "view_map_button") val viewMapButton: String?,
    @Json(name = "content") val content: String?,
    @Json(name = "show_first_availability") val showFirstAvailability: Boolean?,
    @Json(name = "style") val style: Style?,
) : Widget() {

    /**
     * TEXT shows only the first-availability text and COLUMN the title, that text and a footer
     * link (availability/ui/AvailabilityWidget); the others draw the full box.
     */
    enum class Style {
        @Json(name = "flat") FLAT,
        @Json(name = "card") CARD,
        @Json(name = "text") TEXT,
        @Json(name = "column") COLUMN;
    }
}
