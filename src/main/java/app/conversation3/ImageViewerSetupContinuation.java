/*
 * Captures progress of ImageViewerActivity.setupConversationScreenViewModel so the static method
 * can suspend and continue. The activity is fixed at construction. firstActivity, result and label
 * hold the mutable state, and invokeSuspend re-invokes the method with the activity and this
 * continuation each time the coroutine resumes.
 */
package app.conversation3;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import zendesk.messaging.android.internal.conversationscreen.ImageViewerActivity;

@DebugMetadata(c = "zendesk.messaging.android.internal.conversationscreen.ImageViewerActivity", f = "ImageViewerActivity.kt", l = 118, m = "setupConversationScreenViewModel")
public final class ImageViewerSetupContinuation extends ContinuationImpl {
    public ImageViewerActivity firstActivity;
    public final ImageViewerActivity activity;
    public Object result;
    public int label;

    public ImageViewerSetupContinuation(ImageViewerActivity imageViewerActivity, ContinuationImpl continuation) {
        super(continuation);
        this.activity = imageViewerActivity;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit flags a resumption, which lets the method reuse this frame.
        this.label |= Integer.MIN_VALUE;
        return ImageViewerActivity.setupConversationScreenViewModel(this.activity, this);
    }
}
