/*
 * Holds a category widget's ids, name components, link, and optional image and card color; each
 * @Json name gives the JSON key that CategoryJsonAdapter reads and writes.
 */
package it.rallenex.rallenex.data.model

import app.ui.theme.Color2
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Category(
    @Json(name = "widget_id")
    override val widgetId: String,
    @Json(name = "widget_type")
    override val widgetType: String,
    @Json(name = "name")
    val name: List<DynamicStringComponent>,
    @Json(name = "image")
    val image: String?,
    @Json(name = "link")
    val link: String,
    @Json(name = "card_color")
    val cardColor: Color2?
) : Widget()
