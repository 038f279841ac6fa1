/*
 * Represents a Widget whose id and type are required, with an optional AppIcon and a required
 * message made of DynamicStringComponent parts.
 */
package it.rallenex.rallenex.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.ui.compose.AppIcon

@JsonClass(generateAdapter = true)
data class EmptyResource(
    @Json(name = "widget_id") override val widgetId: String,
    @Json(name = "widget_type") override val widgetType: String,
    @Json(name = "icon") val icon : AppIcon?,
    @Json(name = "message") val message: List<DynamicStringComponent>
) : Widget()
