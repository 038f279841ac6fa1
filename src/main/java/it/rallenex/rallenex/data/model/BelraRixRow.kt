/*
 * A required name and value string pair that Moshi reads and writes as JSON.
 */
package it.rallenex.rallenex.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BelraRixRow(
        @Json(name = "name") val name: String,
        @Json(name = "value") val value: String,
)
