/*
 * Produces a new wait time banner rendering whose state is the input's state passed through
 * WaitTimeBannerStateMapper.
 */
package app.conversation3

import banner.WaitTimeBannerRendering
import zendesk.messaging.android.internal.conversationscreen.ConversationScreenView

internal class WaitTimeBannerRenderingMapper(
    val conversationScreenView: ConversationScreenView,
) : (WaitTimeBannerRendering) -> WaitTimeBannerRendering {

    override fun invoke(waitTimeBannerRendering: WaitTimeBannerRendering): WaitTimeBannerRendering {
        val builder = WaitTimeBannerRendering.Builder()
        // The input state must be copied first, because the mapper takes agentAvailabilityState
        // from the state it is given.
        builder.state = waitTimeBannerRendering.state
        builder.state =
            WaitTimeBannerStateMapper(conversationScreenView)
                .invoke(builder.state)

        return WaitTimeBannerRendering(builder)
    }
}
