/*
 * An ItemsHolder section with an id, type, optional icon, title text, expanded flag, child widget
 * list and optional tracking entries.
 */
package it.rallenex.rallenex.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.model.ItemsHolder

@JsonClass(generateAdapter = true)
data class JalveFen(
    @Json(name = "widget_id") override val widgetId: String,
    @Json(name = "widget_type") override  val widgetType: String,
    @Json(name = "section_icon") val sectionIcon: SectionIcon?,
    @Json(name = "section_title") val sectionTitle: List<DynamicStringComponent>,
    @Json(name = "expanded") val expanded: Boolean,
    @Json(name = "list") val list: List<Widget>,
    @Json(name = "tracking") val tracking: List<Tracking>?,
) : ItemsHolder() {
    /**
     * Returns the list property itself, with no copy or filtering.
     */
    override fun getItems(): List<Widget>
        = list
}
