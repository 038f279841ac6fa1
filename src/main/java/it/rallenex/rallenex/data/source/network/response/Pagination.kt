/*
 * Describes a page window with required skip and take counts and an optional next value.
 */
package it.rallenex.rallenex.data.source.network.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Pagination(
    @Json(name = "skip")
    val skip: Int,
    @Json(name = "take")
    val take: Int,
    @Json(name = "next")
    val next: Int?,
)
