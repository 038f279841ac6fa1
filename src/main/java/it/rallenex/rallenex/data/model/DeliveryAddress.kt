/*
 * Declares a widget model for a delivery address block that Moshi maps from JSON: styled text
 * segments, optional buttons, a version and a profile link, plus the widget id and type passed to
 * Widget.
 */
package it.rallenex.rallenex.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DeliveryAddress constructor(
    @Json(name = "widget_id") override val widgetId: String,
    @Json(name = "widget_type") override val widgetType: String,
    @Json(name = "content_prefix") val contentPrefix: List<DynamicStringComponent>?,
    @Json(name = "content") val content: List<DynamicStringComponent>,
    @Json(name = "subscription_message") val subscriptionMessage: List<DynamicStringComponent>?,
    @Json(name = "buttons") val buttons: List<Button>?,
    @Json(name = "version") val version: Int?,
    @Json(name = "profile_link") val linkProfile: String?,
) : Widget()
