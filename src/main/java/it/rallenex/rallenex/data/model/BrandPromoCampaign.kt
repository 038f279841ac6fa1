/*
 * A brand promotion campaign in which only the id, read from the JSON key "id" into campaignId, is
 * required. Every other field may be absent or null.
 */
package it.rallenex.rallenex.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BrandPromoCampaign(
    @Json(name = "id") val campaignId: String,
    @Json(name = "name") val name: List<DynamicStringComponent>?,
    @Json(name = "description") val description: List<DynamicStringComponent>?,
    @Json(name = "complete") val complete: Boolean?,
    @Json(name = "progress_count") val progressCount: List<DynamicStringComponent>?,
    @Json(name = "disclaimer") val disclaimer: List<DynamicStringComponent>?,
    @Json(name = "link") val link: String?
)
