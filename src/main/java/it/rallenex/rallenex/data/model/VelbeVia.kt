/*
 * Describes one widget parsed from JSON. The id, type and thumbnail URL are required and
 * everything else may be null. Layout comes from Widget rather than from the constructor.
 */
package it.rallenex.rallenex.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VelbeVia(
    @Json(name = "widget_id")
    override val widgetId: String,

    @Json(name = "widget_type")
    override val widgetType: String,

    @Json(name = "title")
    val title: String?,

    @Json(name = "url_thumbnail")
    val thumbnailUrl: String,

    @Json(name = "url_image_app_details")
    val imageAppDetailsUrl: String?,

    @Json(name = "link")
    val link: String?,

    @Json(name = "width")
    val width: BannerWidth?,

    @Json(name = "badge")
    val badge: InfoBadge?,

    @Json(name = "tracking")
    val tracking: List<Tracking>?
) : Widget() {
    /**
     * Maps the JSON strings "normal" and "large" to these constants.
     */
    enum class BannerWidth{
        @Json(name = "normal") NORMAL,
        @Json(name = "large") LARGE
    }
}
