/*
 * Holds a banner's text parts, an optional more-link and button, and a color, read from snake_case
 * JSON keys; text and color are required.
 */
package it.rallenex.rallenex.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class InfoBanner(
    @Json(name = "text") val text: List<DynamicStringComponent>,
    @Json(name = "link_more") val linkMore: String?,
    @Json(name= "button_more") val buttonMore: List<DynamicStringComponent>?,
    @Json(name = "color") val color: String,
)
