/*
 * Models a schedule entry as three required lists of DynamicStringComponent: a label, a date and a
 * time.
 */
package it.rallenex.rallenex.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OrderStatusSchedule(
  @Json(name = "label") val label: List<DynamicStringComponent>,
  @Json(name = "date") val date: List<DynamicStringComponent>,
  @Json(name = "time") val time: List<DynamicStringComponent>
)
