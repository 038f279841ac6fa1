/*
 * Referral share data: a plain message string, a required list for the button label, and tracking
 * entries that may be null.
 */
package it.rallenex.rallenex.data.model.profile

import it.rallenex.rallenex.data.model.DynamicStringComponent
import it.rallenex.rallenex.data.model.Tracking
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ReferralShare(
    @Json(name = "share_message") val shareMessage: String,
    @Json(name = "button_share") val buttonShare: List<DynamicStringComponent>,
    @Json(name = "tracking") val tracking: List<Tracking>?
)
