/*
 * Holds one selectable replaceability choice parsed by Moshi: title, description and the value
 * string are required, while informer and selected may be absent or null.
 */
package it.rallenex.rallenex.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ReplaceabilityOption(
    @Json(name = "title") val title: List<DynamicStringComponent>,
    @Json(name = "description") val description: List<DynamicStringComponent>,
    @Json(name = "informer") val informer: List<DynamicStringComponent>?,
    @Json(name = "value") val value: String,
    @Json(name = "selected") val selected: Boolean?
)
