/*
 * Resumes LorlaVexStorage.getVisitType after it suspends, handing this object back with the
 * outcome of the awaited step.
 */
package app.conversation;

import app.message.VisitType;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

/**
 * Suspension state for LorlaVexStorage.getVisitType. visitType carries the value across the
 * suspension.
 */
@DebugMetadata(c = "zendesk.lorlavex.android.internal.LorlaVexStorage", f = "LorlaVexStorage.kt", l = {104}, m = "getVisitType")
public final class GetVisitTypeContinuation extends ContinuationImpl {
    public VisitType visitType;
    // Receives the value, or the wrapped failure, that the awaited step resumed with.
    public Object result;
    public int label;
    public final LorlaVexStorage this$0;

    public GetVisitTypeContinuation(LorlaVexStorage lorlaVexStorage, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.this$0 = lorlaVexStorage;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit of label marks this object as resumed, so getVisitType continues from its
        // saved state and keeps the visitType saved in this object.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.getVisitType(this);
    }
}
