/*
 * Single required code string, written to and read from JSON key code.
 */
package it.rallenex.rallenex.data.source.network.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VelraLixVerifyCodeRequest(
    @Json(name = "code") val code: String,
)
