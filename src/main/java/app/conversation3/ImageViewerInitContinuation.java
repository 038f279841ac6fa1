/*
 * Resumes the image-viewer owner's suspended work. invokeSuspend records the value handed back by
 * the coroutine, marks label with the sign bit, and calls observeConversationState on the owner
 * captured at construction, passing this object so that call continues rather than starting over.
 */
package app.conversation3;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "zendesk.messaging.android.internal.conversationscreen.ImageViewerScreenCoordinator", f = "ImageViewerScreenCoordinator.kt", l = {32}, m = "init")
public final class ImageViewerInitContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final ConversationImageViewer owner;

    public ImageViewerInitContinuation(ConversationImageViewer imageViewerScreenCoordinatorObj, ContinuationImpl continuation) {
        super(continuation);
        this.owner = imageViewerScreenCoordinatorObj;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.observeConversationState(this);
    }
}
