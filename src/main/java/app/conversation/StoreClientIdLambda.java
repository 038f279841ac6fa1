/*
 * Suspending block that writes the captured clientId under the "CLIENT_ID" key of the storage's
 * store, typed as String, and then finishes with Unit. GetClientIdContinuation also carries a
 * clientId, which matches this key's use on the getClientId path. It never suspends.
 */
package app.conversation;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;

@DebugMetadata(c = "zendesk.lorlavex.android.internal.LorlaVexStorage$getClientId$3", f = "LorlaVexStorage.kt", l = {}, m = "invokeSuspend")
public final class StoreClientIdLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final LorlaVexStorage storage;
    public final String clientId;

    public StoreClientIdLambda(LorlaVexStorage lorlaVexStorage, String str, Continuation<? super StoreClientIdLambda> continuation) {
        super(2, (Continuation) continuation);
        this.storage = lorlaVexStorage;
        this.clientId = str;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // Copies both the storage and the clientId into a new instance, so each run has its own
        // coroutine state and writes the same id.
        return (Continuation<Unit>) (Continuation) new StoreClientIdLambda(this.storage, this.clientId, (Continuation) continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Builds a fresh instance through create and runs its body at once with Unit as the resume
        // value. The first argument must be a CoroutineScope for the cast to succeed.
        return ((StoreClientIdLambda) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the block was resumed with a failure, so the id is never stored after an
        // error.
        ResultKt.throwOnFailure(obj);
        // String.class tells the store the value's type. The id is passed on unchanged, so a null
        // clientId is handed to put as null.
        this.storage.store.put("CLIENT_ID", this.clientId, String.class);
        return Unit.INSTANCE;
    }
}
