/*
 * Continuation that holds the state of ScreenDataMediatorRepository.clearScreenData across its
 * suspension points: the repository reference, the current label and the last result.
 * invokeSuspend records the result, flags the label and calls clearScreenData with this object.
 */
package app.screendata2;

import continuation.ContinuationImpl;
import continuation.DebugMetadata;

@DebugMetadata(c = "it.rallenex.rallenex.data.screendata.ScreenDataMediatorRepository", f = "ScreenDataMediatorRepository.kt", l = {58, 59}, m = "clearScreenData")
public final class ScreenDataMediatorClearScreenDataContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final ScreenDataMediatorRepository this$0;
    public ScreenDataMediatorRepository repository;

    public ScreenDataMediatorClearScreenDataContinuation(ScreenDataMediatorRepository outer, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.this$0 = outer;
    }

    @Override // continuation.ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit is the Kotlin coroutine marker for a resumed call rather than a fresh one.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.clearScreenData(this);
    }
}
