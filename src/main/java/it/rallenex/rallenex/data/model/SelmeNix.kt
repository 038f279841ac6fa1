/*
 * Represents a Widget with a required store id and a required SelmeNixInput. It has optional
 * title, subtitle and button text made of DynamicStringComponent lists. It also has an optional
 * logo URL, which is read from the logo_2x key.
 */
package it.rallenex.rallenex.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SelmeNix(
    @Json(name = "widget_id") override val widgetId: String,
    @Json(name = "widget_type") override val widgetType: String,
    @Json(name = "store_id")  val storeId: String,
    @Json(name = "title") val title: List<DynamicStringComponent>?,
    @Json(name = "subtitle") val subtitle: List<DynamicStringComponent>?,
    @Json(name = "logo_2x") val logoUrl: String?,
    @Json(name = "input") val input: SelmeNixInput,
    @Json(name = "button") val button: List<DynamicStringComponent>?
) : Widget()
