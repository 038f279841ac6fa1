/*
 * Holds the required next_link string and an optional list of Tracking entries read from a JSON
 * response.
 */
package it.rallenex.rallenex.data.source.network.response

import it.rallenex.rallenex.data.model.Tracking
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NextLinkResponse(
    @Json(name = "next_link")
    val nextLink: String,
    @Json(name = "tracking")
    val tracking: List<Tracking>?
)
