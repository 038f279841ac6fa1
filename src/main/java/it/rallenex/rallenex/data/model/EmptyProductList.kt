/*
 * Describes an empty-list widget with a title and a description, each a list of
 * DynamicStringComponent, plus an image that is null when its key is absent.
 */
package it.rallenex.rallenex.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EmptyProductList(
    @Json(name = "widget_id") override val widgetId: String,
    @Json(name = "widget_type") override val widgetType: String,
    @Json(name = "title") val title: List<DynamicStringComponent>,
    @Json(name = "description") val description: List<DynamicStringComponent>,
    @Json(name = "image") val image: String? = null,
) : Widget()
