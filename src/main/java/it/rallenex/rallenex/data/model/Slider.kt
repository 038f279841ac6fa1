/*
 * Describes a slider widget as Moshi reads it from JSON: a required list of child widgets plus
 * optional title, subtitle, badges, buttons, color and timing values, built by SliderJsonAdapter.
 */
package it.rallenex.rallenex.data.model

import app.ui.theme.Color2 as SectionColor
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * hideDots is the only parameter with a default, so a payload without hide_dots yields false.
 */
@JsonClass(generateAdapter = true)
data class Slider(
    @Json(name = "widget_id") override val widgetId: String,
    @Json(name = "widget_type") override val widgetType: String,
    @Json(name = "slides") val slides: List<Widget>,
    @Json(name = "title") val title: List<DynamicStringComponent>?,
    @Json(name = "info_badge") val infoBadge: InfoBadge?,
    @Json(name = "badge") val badge: String?,
    @Json(name = "change_slide_delay") val changeSlideDelay:Double?,
    @Json(name = "buttons") val buttons: List<Button>?,
    @Json(name = "subtitle") val subtitle: List<DynamicStringComponent>?,
    @Json(name = "background_color") val backgroundColor: SectionColor?,
    @Json(name = "scroll_speed") val scrollSpeed: Int?,
    @Json(name = "hide_dots") val hideDots: Boolean = false,
    @Json (name = "reset_time") val resetTime: Int?
    ): Widget()
