package it.rallenex.rallenex.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Unlike VelbeVia, layout is a constructor parameter here, so the JSON must supply it.
 */
@JsonClass(generateAdapter = true)
data class VerticalList(
    @Json(name = "widget_id")
    override val widgetId: String,

    @Json(name = "widget_type")
    override val widgetType: String,

    @Json(name = "layout")
    override var layout: String,

    @Json(name = "title")
    val title: String?,

    @Json(name = "description")
    val description: String?,

    @Json(name = "list")
    val list: List<Widget>
) : Widget()
