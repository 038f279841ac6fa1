/*
 * Serializable record tying a campaign id to its path ids and a version number; the JSON keys are
 * pcm_id and path_ids.
 */
package app.campaign.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("zendesk.android.internal.solsavel.campaigntriggerservice.model.CampaignPathDto")
data class CampaignPathDto(
    @SerialName("pcm_id") val campaignId: String,
    @SerialName("path_ids") val pathIds: List<String>,
    val version: Int
)
