/*
 * Holds optional product badge data parsed by Moshi. Every property is nullable, so any key may be
 * absent or null, and the JSON key info_label fills productBadges.
 */
package it.rallenex.rallenex.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ProductBadges(
    @Json(name = "discount") val discount: List<DynamicStringComponent>?,
    @Json(name = "label") val label: String?,
    @Json(name = "label_style") val labelStyle: String?,
    @Json(name = "brand_promo") val brandPromo: String?,
    @Json(name = "brand_promo_icon") val brandPromoIcon: DynamicIcon?,
    @Json(name = "icons") val icons: List<Icon>?,
    @Json(name = "images") val images: List<String>?,
    @Json(name = "info_label") val productBadges: List<InfoBadge>?,
)
