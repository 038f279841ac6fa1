package proactive.analytics

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The campaign a proactive message analytics event reports on.
 */
@Serializable
@SerialName("zendesk.android.internal.frontendevents.analyticsevents.model.ProactiveCampaign")
data class ProactiveCampaign(
    val campaignId: String,
    val version: Int
)
