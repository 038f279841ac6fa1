/*
 * Holds one shortcut entry: a required label, plus an optional alert, anchor and tracking list,
 * under the JSON keys given by the annotations.
 */
package it.rallenex.rallenex.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Shortcut(
    @Json(name = "label") val label: List<DynamicStringComponent>,
    @Json(name = "alert") val alert: List<DynamicStringComponent>?,
    @Json(name = "anchor") val anchor: String?,
    @Json(name = "tracking") val tracking: List<Tracking>? // object response tracking
)
