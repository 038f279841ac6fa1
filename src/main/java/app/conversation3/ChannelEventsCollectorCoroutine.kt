/*
 * Collects i.channelEvents and reacts only to ReferralRefreshRequest events by writing the
 * proactive message id p into i.referralData. The flag q guards the write, and other event types
 * are ignored.
 */
package app.conversation3

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import zendesk.messaging.android.internal.conversationscreen.ConversationScreenViewModel

internal class ChannelEventsCollectorCoroutine(
    val viewModel: ConversationScreenViewModel,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // collect suspends until the flow completes or the calling scope is cancelled.
        viewModel.i.channelEvents
            .collect(ReferralDataCollector(viewModel))
    }

    class ReferralDataCollector(
        val viewModel: ConversationScreenViewModel,
    ) : FlowCollector<SessionLocal> {
        override suspend fun emit(value: SessionLocal) {
            if (value is SessionLocal.ReferralRefreshRequest) {
                // The block runs only when p is set and q is still false. q is set to true before
                // anything else, so repeated requests do not rewrite referralData while q stays
                // true.
                if (viewModel.p != null && !viewModel.q) {
                    viewModel.q = true

                    viewModel.d.e(true, "HAS_SENT_PROACTIVE_REFERRAL_DATA")

                    val hasReplied = viewModel.q
                    val location = viewModel.p
                    val args = if (hasReplied) null else location

                    val referralData = viewModel.i.referralData
                    referralData.proactiveMessageId = location
                    referralData.pendingProactiveMessageId = args
                }
            }
        }
    }
}
