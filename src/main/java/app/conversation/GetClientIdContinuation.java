/*
 * Resumes LorlaVexStorage.getClientId after it suspends, handing this object back with the outcome
 * of the awaited step.
 */
package app.conversation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

/**
 * Suspension state for LorlaVexStorage.getClientId. clientId carries the value across the
 * suspension.
 */
@DebugMetadata(c = "zendesk.lorlavex.android.internal.LorlaVexStorage", f = "LorlaVexStorage.kt", l = {86}, m = "getClientId")
public final class GetClientIdContinuation extends ContinuationImpl {
    public String clientId;
    // Receives the value, or the wrapped failure, that the awaited step resumed with.
    public Object result;
    public int label;
    public final LorlaVexStorage this$0;

    public GetClientIdContinuation(LorlaVexStorage lorlaVexStorage, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.this$0 = lorlaVexStorage;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit of label marks this object as resumed, so getClientId continues from its
        // saved state instead of starting over.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.getClientId(this);
    }
}
