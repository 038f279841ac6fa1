package it.rallenex.rallenex.data.model.profile

import q9.Json
import q9.JsonClass

/**
 * All three fields are non-null; the JSON key referral_form maps to form.
 */
@JsonClass(generateAdapter = true)
data class ReferralContent(
    @Json(name = "header") val header: ReferralHeader,
    @Json(name = "referral_form") val form: ReferralForm,
    @Json(name = "share") val share: ReferralShare
)
