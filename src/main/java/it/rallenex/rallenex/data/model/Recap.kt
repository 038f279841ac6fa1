/*
 * Holds a widget's id and type, plus a title, detail rows, a total row and a link that may each be
 * null.
 */
package it.rallenex.rallenex.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Recap(
  @Json(name = "widget_id") override val widgetId: String,
  @Json(name = "widget_type") override val widgetType: String,
  @Json(name = "title") val title: List<DynamicStringComponent>?,
  @Json(name = "details") val details: List<ItemRow>?,
  @Json(name = "total") val total: ItemRow?,
  @Json(name = "link") val link: List<DynamicStringComponent>?
) : Widget()
