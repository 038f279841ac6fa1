/*
 * A label and value pair for an order status, each a required list of dynamic string parts.
 */
package it.rallenex.rallenex.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OrderStatusLabels(
    @Json(name = "label") val label: List<DynamicStringComponent>,
    @Json(name = "value") val value: List<DynamicStringComponent>,
)
