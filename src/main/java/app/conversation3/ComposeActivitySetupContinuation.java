/*
 * Carries the suspended state of ConversationComposeActivity.setupConversationScreenViewModel
 * between suspension points. invokeSuspend stores the value delivered on resume and flags the
 * label. It then calls the static method again, passing the activity captured at construction and
 * this continuation, so execution picks up where it stopped.
 */
package app.conversation3;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import zendesk.messaging.android.internal.conversationscreen.ConversationComposeActivity;

@DebugMetadata(c = "zendesk.messaging.android.internal.conversationscreen.ConversationComposeActivity", f = "ConversationComposeActivity.kt", l = 140, m = "setupConversationScreenViewModel")
public final class ComposeActivitySetupContinuation extends ContinuationImpl {
    public ConversationComposeActivity firstActivity;
    public final ConversationComposeActivity activity;
    public Object result;
    public int label;

    public ComposeActivitySetupContinuation(ConversationComposeActivity conversationComposeActivity, ContinuationImpl continuation) {
        super(continuation);
        this.activity = conversationComposeActivity;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit tells the callee this is a resumed call rather than a fresh entry.
        this.label |= Integer.MIN_VALUE;
        return ConversationComposeActivity.setupConversationScreenViewModel(this.activity, this);
    }
}
