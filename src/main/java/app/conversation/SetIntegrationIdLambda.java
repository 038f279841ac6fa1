/*
 * Suspending block that writes the captured integrationId into the storage's integrationIdStore
 * delegate and finishes with Unit. It uses the KProperty entry at index 1 of
 * LorlaVexStorage.$$delegatedProperties, and readers of the same delegate need that same entry. It
 * never suspends, so one invoke performs the whole write.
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

@DebugMetadata(c = "zendesk.lorlavex.android.internal.LorlaVexStorage$setIntegrationId$2", f = "LorlaVexStorage.kt", l = {}, m = "invokeSuspend")
public final class SetIntegrationIdLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final LorlaVexStorage storage;
    // The value to store, captured when the block is built and carried into each copy made by
    // create.
    public final String integrationId;

    public SetIntegrationIdLambda(LorlaVexStorage lorlaVexStorage, String str, Continuation<? super SetIntegrationIdLambda> continuation) {
        super(2, (Continuation) continuation);
        this.storage = lorlaVexStorage;
        this.integrationId = str;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // Copies both the storage and the integrationId into a new instance, so each run has its
        // own coroutine state and writes the same value.
        return (Continuation<Unit>) (Continuation) new SetIntegrationIdLambda(this.storage, this.integrationId, (Continuation) continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Builds a fresh instance through create and runs its body at once with Unit as the resume
        // value. The first argument must be a CoroutineScope for the cast to succeed.
        return ((SetIntegrationIdLambda) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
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
        // Index 1 selects the integration id entry, while 0 is the push token and 2 is the visit
        // type in the sibling blocks.
        KProperty<Object> property = LorlaVexStorage.$$delegatedProperties[1];
        // The value is passed on unchanged, so a null integrationId reaches setValue as null.
        lorlaVexStorage.integrationIdStore.setValue(lorlaVexStorage, property, this.integrationId);
        return Unit.INSTANCE;
    }
}
