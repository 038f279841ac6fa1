/*
 * Describes an order card widget mapped from snake_case JSON keys: widget id and type, title,
 * store, total and status must be present, while thumbnails, button, link, complaint and complaint
 * tracking may be null.
 */
package it.rallenex.rallenex.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OrderCard(
    @Json(name = "widget_id")
    override val widgetId: String,
    @Json(name = "widget_type")
    override val widgetType: String,
    @Json(name = "title")
    val title: List<DynamicStringComponent>,
    @Json(name = "thumbnails")
    val thumbnails: List<Thumbnail>?,
    @Json(name = "button")
    val button: Button?,
    @Json(name = "link")
    val link: String?,
    @Json(name = "store")
    val store: List<DynamicStringComponent>,
    @Json(name = "total")
    val total: List<DynamicStringComponent>,
    @Json(name = "status")
    val status: OrderCardStatus,
    @Json(name = "complaint")
    val complaint: List<DynamicStringComponent>?,
    @Json(name = "complaint_tracking")
    val complaintTracking: List<Tracking>?,
) : Widget()
