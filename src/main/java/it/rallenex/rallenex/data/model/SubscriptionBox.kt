/*
 * Describes a widget that Moshi reads from JSON with snake_case keys. Only widgetId and widgetType
 * are required; every color, text, button and footer field is optional and may be null.
 */
package it.rallenex.rallenex.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.ui.theme.Color2 as SectionColor

/**
 * With generateAdapter set, Moshi uses the SubscriptionBoxJsonAdapter class for this type.
 */
@JsonClass(generateAdapter = true)
data class SubscriptionBox(
    @Json(name = "widget_id") override val widgetId: String,
    @Json(name = "widget_type") override val widgetType: String,
    @Json(name = "background_color") val backgroundColor: SectionColor?,
    @Json(name = "border_color") val borderColor: SectionColor?,
    @Json(name = "box_background_color") val boxBackgroundColor: SectionColor?,
    @Json(name = "badge") val badge: List<DynamicStringComponent>?,
    @Json(name = "plan") val plan: AccessibleDynamicString?,
    @Json(name = "additional_info") val additionalInfo: AccessibleDynamicString?,
    @Json(name = "button") val button: Button?,
    @Json(name = "footer") val footer: List<DynamicStringComponent>?,
    @Json(name = "highlight") val highlight: AccessibleDynamicString?
) : Widget()
