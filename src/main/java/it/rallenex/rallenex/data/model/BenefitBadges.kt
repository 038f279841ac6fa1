/*
 * Models a list of badges with an optional title and optional call-to-action components, mapped
 * from their JSON keys.
 */
package it.rallenex.rallenex.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BenefitBadges(
    @Json(name = "badges")
    val badges: List<Badge>,
    @Json(name = "title")
    val title: String?,
    @Json(name = "call_to_action")
    val callToAction: List<DynamicStringComponent>?
)
