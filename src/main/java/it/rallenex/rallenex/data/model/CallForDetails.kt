/*
 * Pairs a mutable list of DynamicStringComponent label parts with a checked flag.
 */
package it.rallenex.rallenex.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CallForDetails(
    @Json(name = "label") val label: MutableList<DynamicStringComponent>,
    @Json(name = "checked") val checked: Boolean,
)
