package it.rallenex.rallenex.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Widget con un titolo opzionale e una lista orizzontale di etichette.
 */
@JsonClass(generateAdapter = true)
data class HorizontalLabels(
    @param:Json(name = "widget_id") override val widgetId: String,
    @param:Json(name = "widget_type") override val widgetType: String,
    @param:Json(name = "title") val title: List<DynamicStringComponent>?,
    @param:Json(name = "list") val list: List<Label>,
) : Widget()
