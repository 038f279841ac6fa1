/*
 * Image is a widget that describes an image by URL or icon, with an optional link, accessibility
 * text, style and background color.
 */
package it.rallenex.rallenex.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.ui.theme.Color2 as SectionColor

@JsonClass(generateAdapter = true)
data class Image(
    @Json(name = "widget_id") override val widgetId: String,
    @Json(name = "widget_type") override val widgetType: String,
    @Json(name = "image_mobile_2x") val mobileImageUrl: String?,
    @Json(name = "image") val image: DynamicIcon?,
    @Json(name = "link") val externalUrl: String?,
    @Json(name = "accessibility") val accessibilityText: String?,
    @Json(name = "style") val style: ImageStyle?,
    @Json(name = "background_color") val backgroundColor: SectionColor?,
) : Widget() {
    /**
     * Only "rounded" maps to a constant; other strings depend on how the Moshi enum adapter
     * handles unknown names.
     */
    enum class ImageStyle {
        @Json(name = "rounded") ROUNDED,
    }
}
