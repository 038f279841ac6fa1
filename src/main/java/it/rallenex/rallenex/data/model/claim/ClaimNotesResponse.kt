/*
 * Models a claim notes payload with a required header plus an optional quantity section, note
 * section and submit button, each under its snake_case JSON key.
 */
package it.rallenex.rallenex.data.model.claim

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import it.rallenex.rallenex.data.model.Button

@JsonClass(generateAdapter = true)
data class ClaimNotesResponse(
    @Json(name = "header") val header: ClaimHeader,
    @Json(name = "quantity") val quantity: ClaimNotesQuantity?,
    @Json(name = "note") val note: ClaimNote?,
    @Json(name = "submit_button") val submitButton: Button?,
)
