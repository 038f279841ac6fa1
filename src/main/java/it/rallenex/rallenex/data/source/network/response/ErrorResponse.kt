/*
 * Error payload with a required error string, optional per-key errors and typed information; the
 * transient timestamp defaults to the creation time in milliseconds.
 */
package it.rallenex.rallenex.data.source.network.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ErrorResponse<T>(
    @Json(name = "error")
    val error: String,
    @Json(name = "errors")
    val errors: Map<String, String>? = null,
    @Json(name = "information")
    val information: T? = null,
    @Transient
    val timestamp: Long = System.currentTimeMillis()
)
