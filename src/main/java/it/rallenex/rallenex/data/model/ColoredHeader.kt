/*
 * A Widget with a required id, type and background color, plus an optional title, icon and image
 * URL, each of which may be absent or null in JSON.
 */
package it.rallenex.rallenex.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.ui.theme.Color2

@JsonClass(generateAdapter = true)
data class ColoredHeader(
    @Json(name = "widget_id") override val widgetId: String,
    @Json(name = "widget_type") override val widgetType: String,
    @Json(name = "background_color") val backgroundColor: Color2,
    @Json(name = "title") val title: List<DynamicStringComponent>?,
    @Json(name = "image_id") val imageId: DynamicIcon?,
    @Json(name = "image_url") val imageUrl: String?
) : Widget()
