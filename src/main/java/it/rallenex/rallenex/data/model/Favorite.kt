/*
 * Holds a product's favorite state and the texts of its add and remove buttons; every field is
 * required and non-null in JSON.
 */
package it.rallenex.rallenex.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Favorite(
    @Json(name = "active") val active: Boolean,
    @Json(name = "product_id") val productId: String,
    @Json(name = "button_add_to_favorite") val buttonAddToFavorite: String,
    @Json(name = "button_remove_from_favorite") val buttonRemoveFromFavorite: String,
)
