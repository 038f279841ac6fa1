/*
 * Continuation that holds the state of ScreenDataDatabaseRepository.getScreenData across its two
 * suspension points: the cache level and repository it still needs after resuming, plus the
 * current label and the last result. When resumed, invokeSuspend stores the result and calls
 * getScreenData again with this object.
 */
package app.screendata2;

import continuation.ContinuationImpl;
import continuation.DebugMetadata;

import it.rallenex.rallenex.data.model.CacheConfig;

@DebugMetadata(c = "it.rallenex.rallenex.data.screendata.ScreenDataDatabaseRepository", f = "ScreenDataDatabaseRepository.kt", l = {31, 34}, m = "getScreenData")
public final class ScreenDataDatabaseGetScreenDataContinuation extends ContinuationImpl {
    public CacheConfig.CacheLevel cacheConfig;
    public int label;
    public Object result;
    public final ScreenDataDatabaseRepository this$0;
    public ScreenDataDatabaseRepository repository;

    public ScreenDataDatabaseGetScreenDataContinuation(ScreenDataDatabaseRepository outer, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.this$0 = outer;
    }

    @Override // continuation.ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit follows the Kotlin coroutine convention that marks a resumed call,
        // so getScreenData can tell it apart from a fresh call.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.getScreenData(null, null, this);
    }
}
