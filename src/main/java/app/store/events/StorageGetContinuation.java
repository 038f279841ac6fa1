package app.store.events;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

/**
 * Holds fetchItem's state, so its fields survive between suspension and resume.
 */
@DebugMetadata(c = "it.rallenex.rallenex.data.storage.StorageDatabaseRepository", f = "StorageDatabaseRepository.kt", l = {36}, m = "getSuspend")
public final class StorageGetContinuation extends ContinuationImpl {
    public StorageRepository storage;
    public String key;
    public Object result;
    public int label;
    public final StorageRepository repository;

    public StorageGetContinuation(StorageRepository repository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit in label tells fetchItem it is resuming this continuation, not starting a
        // new call.
        this.label |= Integer.MIN_VALUE;
        // The key comes from the saved state.
        return this.repository.fetchItem(null, this);
    }
}
