/*
 * Models one tab entry: optional tab id and selected flag, plus a required DynamicStringComponent
 * label and a required endpoint string.
 */
package it.rallenex.rallenex.data.source.network.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import it.rallenex.rallenex.data.model.DynamicStringComponent

@JsonClass(generateAdapter = true)
data class StoreInfoTab(
    @Json(name = "tab") val tab: String?,
    @Json(name = "selected") val isSelected: Boolean?,
    @Json(name = "label") val label: List<DynamicStringComponent>,
    @Json(name = "endpoint") val endpoint: String
)
