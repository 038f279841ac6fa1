/*
 * Serializable request body that wraps a list of campaign path records under the JSON key
 * campaign_paths.
 */
package app.campaign.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("zendesk.android.internal.solsavel.campaigntriggerservice.model.CtsRequestDto")
data class CtsRequestDto(
    @SerialName("campaign_paths") val campaignPaths: List<CampaignPathDto>
)
