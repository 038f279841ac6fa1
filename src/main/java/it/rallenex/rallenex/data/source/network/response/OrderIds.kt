/*
 * Pairs the two required identifiers read from the id and s24_id keys.
 */
package it.rallenex.rallenex.data.source.network.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OrderIds(
    @Json(name = "id")
    val id: String,
    @Json(name = "s24_id")
    val s24Id: String
)
