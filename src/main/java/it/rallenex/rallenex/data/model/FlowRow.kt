/*
 * FlowRow is a widget that holds a list of child widgets with optional title, action label and
 * column count; widgetId defaults to empty and widgetType defaults to "flow-row".
 */
package it.rallenex.rallenex.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FlowRow(
    @Json(name = "widget_id") override val widgetId: String = "",
    @Json(name = "widget_type") override val widgetType: String = "flow-row",
    @Json(name = "title") val title: List<DynamicStringComponent>?,
    @Json(name = "action_label") val actionLabel: List<DynamicStringComponent>?,
    @Json(name = "columns") val columns: Int?,
    @Json(name = "list") val list: List<Widget>,
) : Widget()
