/*
 * Holds one recap row: label and amount text, an optional color and an optional icon, read and
 * written by CartRecapDetailJsonAdapter.
 */
package it.rallenex.rallenex.data.model

import app.ui.theme.Color2 as EverliColor
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CartRecapDetail(
    @Json(name = "label") val label: List<DynamicStringComponent>,
    @Json(name = "amount") val amount: List<DynamicStringComponent>,
    @Json(name = "color") val color: EverliColor?,
    @Json(name = "icon") val icon: RecapIcon?,
) {
    /**
     * The JSON values "brand_promo" and "plus" map to these constants.
     */
    enum class RecapIcon {
        @Json(name = "brand_promo") BRAND_PROMO,
        @Json(name = "plus") PLUS,
    }
}
