/*
 * Holds a decoded cart recap banner with an optional title, icon and buttons, and a required
 * message made of DynamicStringComponent items.
 */
package it.rallenex.rallenex.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class CartRecapBanner(
    @Json(name = "title") val title: String?,
    @Json(name = "icon") val icon: String?,
    @Json(name = "message") val message: List<DynamicStringComponent>,
    @Json(name = "buttons") val buttons: List<Button>?
)
