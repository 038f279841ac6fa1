/*
 * Bundles an image URL, an optional maximum size, an exit callback, a rendering event sender and a
 * view model. It forwards every state the view model emits to a ViewModelStateCollector built
 * around this viewer, which gives that collector all of these fields.
 */
package app.conversation3

import imageviewer.ImageViewerRendering
import rendering.EventSender
import zendesk.messaging.android.internal.conversationscreen.ConversationScreenViewModel

internal class ConversationImageViewer(
    val imageUrl: String,
    val maxSize: Int?,
    val onExit: () -> Unit,
    val rendering: EventSender<ImageViewerRendering>,
    val viewModel: ConversationScreenViewModel,
) {

    /**
     * Collects the view model's state; never returns normally.
     */
    suspend fun observeConversationState() {
        viewModel.state.collect(ViewModelStateCollector<ConversationState>(this))
    }
}
