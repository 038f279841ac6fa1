/*
 * Holds the four text labels of a discount-code form, mapped by Moshi to the snake_case JSON keys
 * named on each property.
 */
package it.rallenex.rallenex.data.model.checkout

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DiscountCodeForm(
    @Json(name = "title")
    val title: String,
    @Json(name = "field_discount_code")
    val fieldDiscountCode: String,
    @Json(name = "button_confirm")
    val buttonConfirm: String,
    @Json(name = "button_cancel")
    val buttonCancel: String
) {
}
