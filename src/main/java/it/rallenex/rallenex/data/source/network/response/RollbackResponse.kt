/*
 * Carries an optional message read from the "success_message" key as rollbackMessage.
 */
package it.rallenex.rallenex.data.source.network.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RollbackResponse(
    @Json(name = "success_message") val rollbackMessage: String?,
)
