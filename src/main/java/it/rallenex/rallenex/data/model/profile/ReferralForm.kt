/*
 * Holds the referral form description as a list of DynamicStringComponent read from the
 * description key.
 */
package it.rallenex.rallenex.data.model.profile

import it.rallenex.rallenex.data.model.DynamicStringComponent
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ReferralForm(
    @Json(name = "description") val description: List<DynamicStringComponent>
)
