/*
 * Suspending block that returns the push token held by the storage's pushTokenStore delegate. It
 * reads through the same KProperty entry, index 0, that SetPushTokenLambda uses to write, so a
 * token written there is what this block returns. It never suspends.
 */
package app.conversation;

import kotlin.reflect.KProperty;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;

/**
 * Reads the push token through the delegated pushTokenStore property of LorlaVexStorage.
 */
@DebugMetadata(c = "zendesk.lorlavex.android.internal.LorlaVexStorage$getPushToken$2", f = "LorlaVexStorage.kt", l = {}, m = "invokeSuspend")
public final class PushTokenReader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final LorlaVexStorage storage;

    public PushTokenReader(LorlaVexStorage lorlaVexStorage, Continuation<? super PushTokenReader> continuation) {
        super(2, (Continuation) continuation);
        this.storage = lorlaVexStorage;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // Binds the captured storage into a new instance, so each run has its own coroutine state.
        return (Continuation<Unit>) (Continuation) new PushTokenReader(this.storage, (Continuation) continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Builds a fresh instance through create and runs its body at once with Unit as the resume
        // value. The first argument must be a CoroutineScope for the cast to succeed.
        return ((PushTokenReader) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the block was resumed with a failure, before the store is read.
        ResultKt.throwOnFailure(obj);
        KProperty<Object>[] properties = LorlaVexStorage.$$delegatedProperties;
        LorlaVexStorage lorlaVexStorage = this.storage;
        // getClass throws NullPointerException here if storage is null, before any delegate is
        // touched.
        lorlaVexStorage.getClass();
        // Index 0 is the same property entry that SetPushTokenLambda passes when it writes.
        KProperty<Object> property = LorlaVexStorage.$$delegatedProperties[0];
        // If the store holds null, the null passes the cast and is returned as it is.
        return (String) lorlaVexStorage.pushTokenStore.getValue(lorlaVexStorage, property);
    }
}
