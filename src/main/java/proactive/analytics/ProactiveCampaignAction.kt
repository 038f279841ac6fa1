/*
 * Lists the proactive campaign analytics actions, giving each constant its own lowercase
 * serialized name.
 */
package proactive.analytics

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("zendesk.android.internal.frontendevents.analyticsevents.model.ProactiveCampaignAnalyticsAction")
enum class ProactiveCampaignAction {

    @SerialName("sent")
    SENT,

    @SerialName("opened")
    OPENED,

    /**
     * Serialized with an underscore as replied_to, so the wire value differs from the constant
     * name.
     */
    @SerialName("replied_to")
    REPLIED_TO
}
