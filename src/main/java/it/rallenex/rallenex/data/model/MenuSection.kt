/*
 * Groups an optional header widget and a required list of item widgets under one Widget with its
 * own id and type.
 */
package it.rallenex.rallenex.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MenuSection(
    @Json(name= "widget_id")
    override val widgetId: String,
    @Json(name= "widget_type")
    override val widgetType: String,
    @Json(name= "header")
    val header: Widget?,
    @Json(name= "items")
    val items: List<Widget>,
): Widget()
