/*
 * A Moshi widget model that groups an order's courier name, status labels, schedule and progress
 * bar.
 */
package it.rallenex.rallenex.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Only courier_name may be null; the generated adapter rejects JSON that lacks any other field.
 */
@JsonClass(generateAdapter = true)
data class OrderStatus(
    @Json(name = "widget_id") override val widgetId: String,
    @Json(name = "widget_type") override val widgetType: String,
    @Json(name = "courier_name") val courierName: List<DynamicStringComponent>?,
    @Json(name = "status") val status: OrderStatusLabels,
    @Json(name = "schedule") val schedule: OrderStatusSchedule,
    @Json(name = "progress_bar") val progressBar: OrderStatusProgress,
) : Widget()
