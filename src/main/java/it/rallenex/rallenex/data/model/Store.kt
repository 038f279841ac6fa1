/*
 * Models a store widget read by Moshi: required id, link, name and Style, with optional image,
 * availability, labels, tracking and cart preview data.
 */
package it.rallenex.rallenex.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Store(
    @Json(name = "widget_id") override val widgetId: String,
    @Json(name = "widget_type") override val widgetType: String,
    @Json(name = "style") val style: Style,
    @Json(name = "availability") val availability: Text?,
    @Json(name = "image") val image: String?,
    @Json(name = "image_store") val imageStore: String?,
    @Json(name = "name") val name: List<DynamicStringComponent>,
    @Json(name = "background_color") val backgroundColor: String?,
    @Json(name = "link") val link: String,
    @Json(name = "tracking") val tracking: List<Tracking>?,
    @Json(name = "cart_preview") val cartPreview: CartPreview?,
    @Json(name = "id") val storeId: String,
    @Json(name = "store_labels") val storeLabels: List<InfoBox>?,
    @Json(name = "link_first_availability") val linkFirstAvailability: String?
) : Widget() {

    /**
     * A store with a cart preview reports one above the base Widget view type, e.g. base 5 becomes
     * 6, so the two layouts can render differently.
     */
    override fun viewType() = super.viewType() + if (cartPreview != null) 1 else 0

    /**
     * JSON style values are the lowercase names flat and card.
     */
    enum class Style {
        @Json(name = "flat") FLAT,
        @Json(name = "card") CARD;
    }

    companion object {
        val storeIds = listOf(109770977, 109770978)
    }
}
