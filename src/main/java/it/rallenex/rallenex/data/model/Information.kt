/*
 * Holds a paging flag and alert text; both are optional, so an empty JSON object is valid.
 */
package it.rallenex.rallenex.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Information(
    @Json(name = "is_last_page") val isLastPage: Boolean?,
    @Json(name = "alert") val alert: String?
)
