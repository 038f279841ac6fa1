/*
 * Request body for saving claim notes: a required reason plus an optional numeric quantity and an
 * optional free-text note.
 */
package it.rallenex.rallenex.data.model.claim

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SaveClaimNotesRequest(
    @Json(name = "reason") val reason: String,
    @Json(name = "quantity") val quantity: Double?,
    @Json(name = "note") val note: String?,
)
