/*
 * Builds the wait time banner view state from the view's current banner state a.x.z and the colors
 * in a.x.a. From the input it keeps only agentAvailabilityState.
 */
package app.conversation3

import banner.ConversationAssignment
import banner.WaitTimeBannerViewState
import waittimebanner.WaitTimeBannerState
import zendesk.messaging.android.internal.conversationscreen.ConversationScreenView

internal class WaitTimeBannerStateMapper(
    val conversationScreenView: ConversationScreenView,
) : (WaitTimeBannerViewState) -> WaitTimeBannerViewState {

    override fun invoke(state: WaitTimeBannerViewState): WaitTimeBannerViewState {
        val bannerState = conversationScreenView.a.x.z
        // Assigned maps to ASSIGNED, Queued to QUEUED, and None to a null assignment.
        val assignment = when (bannerState) {
            is WaitTimeBannerState.Assigned -> ConversationAssignment.ASSIGNED
            is WaitTimeBannerState.Queued -> ConversationAssignment.QUEUED
            is WaitTimeBannerState.None -> null
        }

        // waitTime and estimatedTime are filled only for Queued. Assigned and None leave both
        // null.
        val waitTimeContent =
            if (bannerState is WaitTimeBannerState.Queued) bannerState.waitTimeDetails.waitTime else null
        val queuedState = conversationScreenView.a.x.z
        val estimatedTime =
            if (queuedState is WaitTimeBannerState.Queued) queuedState.waitTimeDetails.estimatedTime else null

        val rendering = conversationScreenView.a.x.a

        // Every avatar uses primaryColor except helpCenterAvatar, which uses secondaryColor.
        return WaitTimeBannerViewState(
            assignment = assignment,
            waitTime = waitTimeContent,
            estimatedTime = estimatedTime,
            agentAvailabilityState = state.agentAvailabilityState,
            assignedAvatar = rendering.primaryColor,
            queuedAvatar = rendering.primaryColor,
            helpCenterAvatar = rendering.secondaryColor,
            botAvatar = rendering.primaryColor,
            unknownAvatar = rendering.primaryColor,
        )
    }
}
