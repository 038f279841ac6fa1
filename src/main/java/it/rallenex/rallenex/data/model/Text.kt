/*
 * Describes a text widget read from JSON: a required style, optional title and message built from
 * DynamicStringComponent lists, optional colors of the aliased SectionColor type, optional left
 * and right title icons, and optional tracking entries.
 */
package it.rallenex.rallenex.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.ui.theme.Color2 as SectionColor

@JsonClass(generateAdapter = true)
data class Text(
    @Json(name = "widget_id") override val widgetId: String,
    @Json(name = "widget_type") override val widgetType: String,
    @Json(name = "style") val style: TextStyle,
    @Json(name = "title") val title: List<DynamicStringComponent>?,
    @Json(name = "message") val message: List<DynamicStringComponent>?,
    @Json(name = "background_color") val backgroundColor: SectionColor?,
    @Json(name = "text_color") val textColor: SectionColor?,
    @Json(name = "title_icon") val titleIcon: DynamicIcon?,
    @Json(name = "title_icon_right") val titleIconRight: DynamicIcon?,
    @Json(name = "tracking") val tracking: List<Tracking>?,
) : Widget() {
    /**
     * Each constant matches only its exact JSON string.
     */
    enum class TextStyle {
        @Json(name = "normal") NORMAL,
        @Json(name = "normal_gray") NORMAL_GRAY,
        @Json(name = "small") SMALL,
        @Json(name = "card") CARD,
        /**
         * This key uses a hyphen where the other styles use underscores, so payloads must send
         * "card-left" exactly.
         */
        @Json(name = "card-left") CARD_LEFT,
        @Json(name = "alert") ALERT,
        @Json(name = "error") ERROR,
        @Json(name = "app_version") APP_VERSION,
        @Json(name = "heading") HEADING,
    }
}
