/*
 * Paused state of the repository's updateConversation; invokeSuspend stores the awaited outcome,
 * flags label and calls updateConversation again with this frame as continuation, letting it
 * resume where it stopped.
 */
package app.conversation2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "zendesk.lorlavex.android.internal.user.data.UserActionProcessorRepository", f = "UserActionProcessorRepository.kt", l = {464, 466, 470, 470, 471}, m = "updateConversation")
public final class UpdateConversationRepositoryContinuation extends ContinuationImpl {
    public int label;

    // Three untyped slots hold locals of any type across the suspension points.
    public Object L$0;

    public Object L$1;

    public Object L$2;

    // Value or failure from the awaited step, written before re-entry so updateConversation can
    // read it.
    public Object result;

    public final UserActionProcessorRepository this$0;

    public UpdateConversationRepositoryContinuation(UserActionProcessorRepository this$0, ContinuationImpl completion) {
        super(completion);
        this.this$0 = this$0;
    }
    
    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // The sign bit marks this call as a resumption of the suspended function.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.updateConversation(null, null, this);
    }
}
