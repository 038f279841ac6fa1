/*
 * Models a header widget whose title, subtitle and description are lists of string components,
 * with a required style and an optional avatar, background, button list and border. The enums map
 * their wire strings through @Json names, and Moshi generates the adapter from the annotation.
 */
package it.rallenex.rallenex.data.model

import app.ui.theme.Color2
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MenuHeader(
    @Json(name = "widget_id") override val widgetId: String,
    @Json(name = "widget_type") override val widgetType: String,
    @Json(name = "title") val title: List<DynamicStringComponent>?,
    @Json(name = "subtitle") val subtitle: List<DynamicStringComponent>?,
    @Json(name = "description") val description: List<DynamicStringComponent>?,
    @Json(name = "avatar") val avatar: String?,
    @Json(name = "style") val style: Style,
    @Json(name = "background_color") val backgroundColor: Color2?,
    @Json(name = "buttons") val buttons: List<Button>?,
    @Json(name = "border_style") val borderStyle: BorderStyle? = BorderStyle.NONE
) : Widget() {

    /**
     * Required: the adapter throws when style is absent or null.
     */
    enum class Style {
        @Json(name = "section")
        SECTION,

        @Json(name = "personal-info-section")
        PERSONAL_INFO_SECTION,

        @Json(name = "menu")
        MENU,

        @Json(name = "personal-info")
        PERSONAL_INFO
    }

    /**
     * Only borderStyle has a default, NONE, and it applies only when border_style is absent, not
     * when it is null.
     */
    enum class BorderStyle {
        @Json(name = "bottom")
        BOTTOM,

        @Json(name = "top")
        TOP,

        @Json(name = "none")
        NONE
    }
}
