/*
 * Continuation that holds the state of ScreenDataMediatorRepository.saveScreenData across its two
 * suspension points: the request key, page data, load status, cache level and repository
 * reference, plus the label and the last result. On resume, invokeSuspend stores the result, marks
 * the label with the sign bit and calls saveScreenData again with four nulls and this
 * continuation.
 */
package app.screendata2;

import app.screendata.LoadStatus;

import it.rallenex.rallenex.data.model.CacheConfig;
import it.rallenex.rallenex.data.model.ScreenData;

import continuation.ContinuationImpl;
import continuation.DebugMetadata;

@DebugMetadata(c = "it.rallenex.rallenex.data.screendata.ScreenDataMediatorRepository", f = "ScreenDataMediatorRepository.kt", l = {53, 54}, m = "saveScreenData")
public final class ScreenDataMediatorSaveScreenDataContinuation extends ContinuationImpl {
    public ScreenDataMediatorRepository repository;
    public CacheConfig.CacheLevel cacheConfig;
    public LoadStatus cacheData;
    public int label;
    public ScreenData pageData;
    public String request;
    public Object result;
    public final ScreenDataMediatorRepository this$0;

    public ScreenDataMediatorSaveScreenDataContinuation(ScreenDataMediatorRepository outer, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.this$0 = outer;
    }

    @Override // continuation.ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit is the Kotlin coroutine marker that tells saveScreenData this is a resumed
        // call, not a fresh one.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.saveScreenData(null, null, null, null, this);
    }
}
