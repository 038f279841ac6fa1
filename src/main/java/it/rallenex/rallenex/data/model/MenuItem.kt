/*
 * Describes one menu entry read from JSON. Only widgetId, widgetType and text are required; the
 * other fields are optional display, link, action, tracking and badge data. It extends Widget, so
 * layout comes from Widget and is not a constructor parameter.
 */
package it.rallenex.rallenex.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.ui.theme.Color2 as SectionColor

@JsonClass(generateAdapter = true)
data class MenuItem(
    @Json(name= "widget_id")
    override val widgetId: String,
    @Json(name= "widget_type")
    override val widgetType: String,
    @Json(name= "text")
    val text: List<DynamicStringComponent>,
    @Json(name= "subtext")
    val subtext: List<DynamicStringComponent>?,
    @Json(name= "title")
    val title: List<DynamicStringComponent>?,
    @Json(name= "subtitle")
    val subtitle: List<DynamicStringComponent>?,
    @Json(name= "link")
    val link: String?,
    @Json(name= "action")
    val action: Action?,
    @Json(name= "style")
    val style: Style?,
    @Json(name= "icon")
    val icon: DynamicIcon?,
    @Json(name= "icon_left")
    val iconLeft: DynamicIcon?,
    @Json(name= "image")
    val image: String?,
    @Json(name= "tracking")
    val tracking: List<Tracking>?,
    @Json(name= "badge")
    val badge: List<DynamicStringComponent>?,
    @Json(name= "badge_background")
    val badgeBackground: SectionColor?,
): Widget() {
    enum class Style {
        @Json(name= "none")
        NONE,

        @Json(name= "item-benefits")
        ITEM_BENEFITS,

        @Json(name= "expanded")
        EXPANDED,

        @Json(name= "category")
        CATEGORY,

        @Json(name= "small")
        SMALL
    }

    /**
     * Action names follow the same mapping, so "cookie-preferences" maps to COOKIE_PREFERENCES.
     */
    enum class Action {
        @Json(name= "none")
        NONE,

        @Json(name= "chat")
        CHAT,

        @Json(name= "cookie-preferences")
        COOKIE_PREFERENCES
    }

}
