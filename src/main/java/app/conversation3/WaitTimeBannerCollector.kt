/*
 * Copies each wait-time banner state emitted by viewModel.m into the waitTimeBannerState field of
 * viewModel.u's state.
 */
package app.conversation3

import kotlinx.coroutines.flow.update
import zendesk.messaging.android.internal.conversationscreen.ConversationScreenViewModel

class WaitTimeBannerCollector(private val viewModel: ConversationScreenViewModel) {

    suspend fun collectWaitTimeBannerState() {
        // The call suspends until this flow completes, so it holds the calling coroutine for that
        // whole time.
        viewModel.m.waitTimeBannerState.b.collect { state ->
            viewModel.u.update {
                it.copy(
                    waitTimeBannerState = state,
                )
            }
        }
    }
}
