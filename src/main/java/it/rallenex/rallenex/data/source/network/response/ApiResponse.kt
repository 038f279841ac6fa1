/*
 * Generic model pairing a T payload under "data" with Metadata under "metadata".
 */
package it.rallenex.rallenex.data.source.network.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApiResponse<T>(
    @Json(name = "data") val data: T,
    @Json(name = "metadata") val metadata: Metadata
)
