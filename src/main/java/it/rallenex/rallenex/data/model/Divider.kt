/*
 * Describes a divider widget with a style, an optional raw color string and an optional named
 * color. viewType adds the style enum's hash code to the base widget view type, so the type
 * changes with the style. styleHashCodes precomputes one such offset for each style.
 */
package it.rallenex.rallenex.data.model

import app.ui.theme.Color2 as SectionColor
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Divider(
	@Json(name = "widget_id") override val widgetId: String,
	@Json(name = "widget_type") override val widgetType: String,
	@Json(name = "style") val style: Style,
	@Json(name = "color") val color: String?,
	@Json(name = "color_name") val colorName: SectionColor?,
) : Widget() {

	enum class Style {
		@Json(name = "regular") REGULAR,
		@Json(name = "line") LINE,
		@Json(name = "double") DOUBLE,
		@Json(name = "half") HALF,
	}

	override fun viewType(): Int = super.viewType() + style.hashCode()

	companion object {
		// Hash code of every style, offset by a fixed base value
		@JvmField
		val styleHashCodes = ArrayList<Int>(Style.entries.map { it.hashCode() + 1674318617 })
	}
}
