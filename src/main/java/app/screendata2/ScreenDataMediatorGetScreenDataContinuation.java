/*
 * Continuation that holds the state of ScreenDataMediatorRepository.getScreenData across its three
 * suspension points: the request key, the cache level and the cached data still needed after
 * resuming, plus the label and the result. On resume, invokeSuspend stores the result and calls
 * getScreenData again with nulls for the regular arguments and this object as the continuation.
 */
package app.screendata2;

import it.rallenex.rallenex.data.model.CacheConfig;

import continuation.ContinuationImpl;
import continuation.DebugMetadata;

@DebugMetadata(c = "it.rallenex.rallenex.data.screendata.ScreenDataMediatorRepository", f = "ScreenDataMediatorRepository.kt", l = {39, 42, 44}, m = "getScreenData")
public final class ScreenDataMediatorGetScreenDataContinuation extends ContinuationImpl {
    public CacheConfig.CacheLevel cacheConfig;
    public Object cacheData;
    public int label;
    public String request;
    public Object result;
    public final ScreenDataMediatorRepository this$0;

    public ScreenDataMediatorGetScreenDataContinuation(ScreenDataMediatorRepository outer, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.this$0 = outer;
    }

    @Override // continuation.ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks this as a resumed call, following the Kotlin coroutine convention.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.getScreenData(null, null, this);
    }
}
