/*
 * Describes a brand promotion widget that holds several campaigns, decoded from JSON by
 * BrandPromoMultiJsonAdapter. The five ids and progressPercentage are required, while every text,
 * link and list field may be null.
 */
package it.rallenex.rallenex.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * layout is not a constructor parameter here; the adapter assigns it to the built instance only
 * when the JSON carries a layout key.
 */
@JsonClass(generateAdapter = true)
data class BrandPromoMulti(
    @Json(name = "widget_id") override val widgetId: String,
    @Json(name = "widget_type") override val widgetType: String,
    @Json(name = "location_id") val locationId: String,
    @Json(name = "store_id") val storeId: String,
    @Json(name = "brand_promo_id") val brandPromoId: String,
    @Json(name = "title") val title: List<DynamicStringComponent>?,
    @Json(name = "progress_description") val progressDescription: List<DynamicStringComponent>?,
    @Json(name = "progress_percentage") val progressPercentage: Int,
    @Json(name = "progress_count") val progressCount: List<DynamicStringComponent>?,
    @Json(name = "button_leave") val buttonLeave: List<DynamicStringComponent>?,
    @Json(name = "link_leave") val linkLeave: String?,
    @Json(name = "button_next") val buttonNext: List<DynamicStringComponent>?,
    @Json(name = "link_next") val linkNext: String?,
    @Json(name = "list") val list: List<BrandPromoCampaign>?,
    @Json(name = "status") val status: List<DynamicStringComponent>?,
    @Json(name = "status_description") val statusDescription: List<DynamicStringComponent>?,
    @Json(name = "info_badge") val badges: List<InfoBadge>?,
    @Json(name = "progress_icons") val icons: List<DynamicIcon>?,
) : Widget()
