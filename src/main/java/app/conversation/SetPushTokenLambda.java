/*
 * Suspending block that writes the captured pushToken into the storage's pushTokenStore delegate
 * and finishes with Unit. It uses the KProperty entry at index 0, the same one PushTokenReader
 * reads with, so the next read returns this token. It never suspends.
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

@DebugMetadata(c = "zendesk.lorlavex.android.internal.LorlaVexStorage$setPushToken$2", f = "LorlaVexStorage.kt", l = {}, m = "invokeSuspend")
public final class SetPushTokenLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final LorlaVexStorage storage;
    // The token to store, captured when the block is built and carried into each copy made by
    // create.
    public final String pushToken;

    public SetPushTokenLambda(LorlaVexStorage lorlaVexStorage, String str, Continuation<? super SetPushTokenLambda> continuation) {
        super(2, (Continuation) continuation);
        this.storage = lorlaVexStorage;
        this.pushToken = str;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // Copies both the storage and the token into a new instance, so each run has its own
        // coroutine state.
        return (Continuation<Unit>) (Continuation) new SetPushTokenLambda(this.storage, this.pushToken, (Continuation) continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Builds a fresh instance through create and runs its body at once with Unit as the resume
        // value. The first argument must be a CoroutineScope for the cast to succeed.
        return ((SetPushTokenLambda) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the block was resumed with a failure, so nothing is written after an error.
        ResultKt.throwOnFailure(obj);
        KProperty<Object>[] properties = LorlaVexStorage.$$delegatedProperties;
        LorlaVexStorage lorlaVexStorage = this.storage;
        // getClass throws NullPointerException here if storage is null, before the delegate is
        // touched.
        lorlaVexStorage.getClass();
        // Index 0 must match the entry PushTokenReader passes to getValue, or a read and a write
        // would name different properties.
        KProperty<Object> property = LorlaVexStorage.$$delegatedProperties[0];
        // The token is passed on unchanged, so a null pushToken reaches setValue as null.
        lorlaVexStorage.pushTokenStore.setValue(lorlaVexStorage, property, this.pushToken);
        return Unit.INSTANCE;
    }
}
