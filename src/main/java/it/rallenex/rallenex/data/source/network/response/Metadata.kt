/*
 * Wraps an optional pagination object taken from the pagination key.
 */
package it.rallenex.rallenex.data.source.network.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Metadata(
    @Json(name = "pagination")
    val pagination: Pagination?,
)
