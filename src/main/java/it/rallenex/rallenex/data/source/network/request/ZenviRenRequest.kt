/*
 * Payload with two strings, email and missing_postal_code, and both are non-null in Kotlin.
 */
package it.rallenex.rallenex.data.source.network.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ZenviRenRequest(
    @Json(name = "email")
    val email: String,
    @Json(name = "missing_postal_code")
    val missingPostalCode: String
)
