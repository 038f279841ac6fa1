/*
 * Banner widget payload: thumbnail, slider and detail image URLs, rich-text description,
 * disclaimer, link text and see-all and see-less labels as DynamicStringComponent lists, a link
 * URL and a cashback flag. Only the widget id and type are required; every other field may be
 * null.
 */
package it.rallenex.rallenex.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Banner(
    @Json(name = "widget_id") override val widgetId: String,
    @Json(name = "widget_type") override val widgetType: String,
    @Json(name = "url_thumbnail")
    val thumbnailUrl: String?,
    @Json(name = "url_image_app_slider")
    val imageAppSliderUrl: String?,
    @Json(name = "url_image_app_details")
    val imageAppDetailsUrl: String?,
    @Json(name = "description")
    val description: List<DynamicStringComponent>?,
    @Json(name = "disclaimer")
    val disclaimer: List<DynamicStringComponent>?,
    @Json(name = "link_url")
    val link: String?,
    @Json(name = "link_text")
    val linkText: List<DynamicStringComponent>?,
    @Json(name = "button_see_all") val buttonShowMore: List<DynamicStringComponent>?,
    @Json(name = "button_see_less") val buttonShowLess: List<DynamicStringComponent>?,
    @Json(name = "is_cashback")
    val isCashback: Boolean?,
) : Widget()
