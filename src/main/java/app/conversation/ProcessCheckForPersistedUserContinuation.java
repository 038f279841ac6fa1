/*
 * Resumes EffectProcessor.processCheckForPersistedUserResult after it suspends. The fields keep
 * the list and the user result that the call needs once it resumes.
 */
package app.conversation;

import java.util.ArrayList;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "zendesk.lorlavex.android.internal.EffectProcessor", f = "EffectProcessor.kt", l = {252}, m = "processCheckForPersistedUserResult")
public final class ProcessCheckForPersistedUserContinuation extends ContinuationImpl {
    // Raw list, so element types are not checked here.
    public ArrayList pending;
    public ConversationStateAction.UserResult userResult;
    public Object result;
    public int label;
    public final EffectProcessor this$0;

    public ProcessCheckForPersistedUserContinuation(EffectProcessor effectProcessor, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.this$0 = effectProcessor;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit of label marks this object as resumed, so the processor continues from
        // these saved fields instead of starting over.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.processCheckForPersistedUserResult(null, this);
    }
}
