/*
 * The top-level referral model: a shared Header plus a ReferralContent, both required by
 * ReferralJsonAdapter.
 */
package it.rallenex.rallenex.data.model.profile

import it.rallenex.rallenex.data.model.Header
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Referral(
    @Json(name = "header") val header: Header,
    @Json(name = "content") val content: ReferralContent
)
