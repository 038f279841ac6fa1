/*
 * Paused state of the repository's updatePushToken; invokeSuspend stores the awaited result, flags
 * label and re-enters updatePushToken with this frame, so it continues from the recorded step.
 */
package app.conversation2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "zendesk.lorlavex.android.internal.user.data.UserActionProcessorRepository", f = "UserActionProcessorRepository.kt", l = {789, 790, 788}, m = "updatePushToken")
public final class UpdatePushTokenRepositoryContinuation extends ContinuationImpl {
    // Untyped slots hold locals of any type from one suspension point to the next.
    public Object L$0;

    public Object L$1;

    public Object L$2;

    public Object result;

    public int label;

    public final UserActionProcessorRepository this$0;

    // completion is the caller's continuation, kept by ContinuationImpl so the final value of
    // updatePushToken reaches it.
    public UpdatePushTokenRepositoryContinuation(UserActionProcessorRepository this$0, ContinuationImpl completion) {
        super(completion);
        this.this$0 = this$0;
    }
    
    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // The sign bit marks this call as a resumption of the suspended function.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.updatePushToken((String)null, this);
    }
}
