/*
 * Resumes EffectProcessor.processLoginUserResult after it suspends, keeping the successful user
 * outcome across the suspension.
 */
package app.conversation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "zendesk.lorlavex.android.internal.EffectProcessor", f = "EffectProcessor.kt", l = {191}, m = "processLoginUserResult")
public final class ProcessLoginUserResultContinuation extends ContinuationImpl {
    // Raw Outcome.Success, so the payload type is not checked here.
    public conversation.kit.impl.Outcome.Success userResult;
    public Object result;
    public int label;
    public final EffectProcessor this$0;

    public ProcessLoginUserResultContinuation(EffectProcessor effectProcessor, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.this$0 = effectProcessor;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit of label marks this object as resumed, so the processor continues from the
        // saved userResult instead of starting over.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.processLoginUserResult(null, this);
    }
}
