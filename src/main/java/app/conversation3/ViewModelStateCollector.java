/*
 * Flow collector that turns each emitted ConversationState into an image-viewer render. It passes
 * the viewer and the state to a new ImageViewerRenderingMapper and hands that to the viewer's
 * rendering. It returns Unit without suspending.
 */
package app.conversation3;

import kotlinx.coroutines.flow.FlowCollector;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class ViewModelStateCollector<T> implements FlowCollector {
    public final ConversationImageViewer viewModel;

    public ViewModelStateCollector(ConversationImageViewer imageViewer) {
        this.viewModel = imageViewer;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        // The cast assumes the flow emits only ConversationState values.
        ConversationState conversationState = (ConversationState) obj;
        ConversationImageViewer imageViewer = this.viewModel;
        imageViewer.getRendering().render(new ImageViewerRenderingMapper(imageViewer, conversationState));
        return Unit.INSTANCE;
    }
}
