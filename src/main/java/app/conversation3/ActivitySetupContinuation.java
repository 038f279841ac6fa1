/*
 * Stores the paused progress of ConversationActivity.setupConversationScreenViewModel and
 * re-enters that static method with this same object when the coroutine resumes. The activity is
 * fixed at construction. firstActivity, result and label are mutable slots that the method reads
 * and rewrites between suspension points.
 */
package app.conversation3;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import zendesk.messaging.android.internal.conversationscreen.ConversationActivity;

@DebugMetadata(c = "zendesk.messaging.android.internal.conversationscreen.ConversationActivity", f = "ConversationActivity.kt", l = 434, m = "setupConversationScreenViewModel")
public final class ActivitySetupContinuation extends ContinuationImpl {
    public ConversationActivity firstActivity;
    public final ConversationActivity activity;
    public Object result;
    public int label;

    public ActivitySetupContinuation(ConversationActivity conversationActivity, ContinuationImpl continuation) {
        super(continuation);
        this.activity = conversationActivity;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks this call as a resumption, so the method reuses this object
        // instead of wrapping a new continuation.
        this.label |= Integer.MIN_VALUE;
        return ConversationActivity.setupConversationScreenViewModel(this.activity, this);
    }
}
