/*
 * Badges widget payload: a required list of Badge items and an optional title, with the widget id
 * and type it overrides from Widget.
 */
package it.rallenex.rallenex.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Badges(
    @Json(name = "widget_id") override val widgetId: String,
    @Json(name = "widget_type") override val widgetType: String,
    @Json(name = "badges")
    val badges: List<Badge>,
    @Json(name = "title")
    val title: String?,
) : Widget()
