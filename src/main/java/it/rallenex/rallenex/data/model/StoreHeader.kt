/*
 * Describes a store header widget read from JSON by mapping snake_case keys to properties; only
 * the two identifiers and the two colors are required, and style is limited to the HeaderStyle
 * constants.
 */
package it.rallenex.rallenex.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StoreHeader(
    @Json(name = "widget_id") override val widgetId: String,
    @Json(name = "widget_type") override val widgetType: String,
    @Json(name = "image_4x") val image: String?,
    @Json(name = "background_color") val backgroundColor: String,
    @Json(name = "foreground_color") val foregroundColor: String,
    @Json(name = "name") val name: List<DynamicStringComponent>?,
    @Json(name = "label") val label: List<DynamicStringComponent>?,
    @Json(name = "label_description") val labelDescription: List<DynamicStringComponent>?,
    @Json(name = "style") val style: HeaderStyle?
) : Widget() {
    /**
     * Only the exact strings "unknown" and "inline" map to a constant.
     */
    enum class HeaderStyle {
        @Json(name = "unknown") UNKNOWN,
        @Json(name = "inline") INLINE,
    }
}
