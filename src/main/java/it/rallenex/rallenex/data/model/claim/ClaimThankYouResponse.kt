/*
 * Carries a claim thank-you payload with a required header, optional title and body text, and an
 * optional button.
 */
package it.rallenex.rallenex.data.model.claim

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import it.rallenex.rallenex.data.model.Button

@JsonClass(generateAdapter = true)
data class ClaimThankYouResponse(
    @Json(name = "header") val header: ClaimHeader,
    @Json(name = "title") val title: String?,
    @Json(name = "body") val body: String?,
    @Json(name = "button") val button: Button?
)
