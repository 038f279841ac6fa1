/*
 * Groups the referral header, form and share data, which ReferralContentJsonAdapter reads from the
 * keys header, referral_form and share.
 */
package it.rallenex.rallenex.data.model.profile

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ReferralContent(
    @Json(name = "header") val header: ReferralHeader,
    @Json(name = "referral_form") val form: ReferralForm,
    @Json(name = "share") val share: ReferralShare
)
