/*
 * A row model with left and right text, two optional icons and optional colors, read from JSON and
 * extending Widget.
 */
package it.rallenex.rallenex.data.model

import app.ui.theme.Color2 as SectionColor
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The JSON keys differ from the property names: label fills leftText, amount fills rightText and
 * background_color_name fills backgroundColor; absent widget keys fall back to an empty id and the
 * type "item-row".
 */
@JsonClass(generateAdapter = true)
data class ItemRow(
    @Json(name = "widget_id") override val widgetId: String = "",
    @Json(name = "widget_type") override val widgetType: String = "item-row",
    @Json(name = "label") val leftText: List<DynamicStringComponent>?,
    @Json(name = "amount") val rightText: List<DynamicStringComponent>?,
    @Json(name = "icon") val icon: DynamicIcon?,
    @Json(name = "icon_right") val iconRight: DynamicIcon?,
    @Json(name = "color") val color: SectionColor? = null,
    @Json(name = "background_color_name") val backgroundColor: SectionColor? = null
): Widget()
