package proactive.analytics

import kotlinx.serialization.Required
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The fixed serial name keeps the serialized type name stable if this class is renamed or moved.
 */
@Serializable
@SerialName("zendesk.android.internal.frontendevents.analyticsevents.model.ProactiveMessageAnalyticsEvent")
data class ProactiveMessageAnalyticsEvent(
    val buid: String,
    // Must be present in the serialized form, even though it has a default.
    @Required
    val channel: String = "mobile-sdk",
    val version: String,
    val timestamp: String,
    val suid: String,
    val idempotencyToken: String,
    val proactiveCampaign: ProactiveCampaign,
)
