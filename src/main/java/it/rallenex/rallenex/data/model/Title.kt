/*
 * Describes a title widget with optional title and subtitle text and a background given either as
 * a raw color string or as a SectionColor under background_name; TitleJsonAdapter reads and writes
 * it.
 */
package it.rallenex.rallenex.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.ui.theme.Color2 as SectionColor

@JsonClass(generateAdapter = true)
data class Title(
    @Json(name = "widget_id") override val widgetId: String,
    @Json(name = "widget_type") override val widgetType: String,
    @Json(name = "title") val title: List<DynamicStringComponent>?,
    @Json(name = "subtitle") val subtitle: List<DynamicStringComponent>?,
    @Json(name = "background_color") val backgroundColor: String?,
    @Json(name = "background_name") val backgroundName: SectionColor?,
) : Widget()
