/*
 * Suspending block that stores a VisitType in the storage's visitTypeStore delegate as the text of
 * its enum constant name, and then finishes with Unit. It uses the KProperty entry at index 2 of
 * LorlaVexStorage.$$delegatedProperties. It never suspends, so one invoke performs the whole
 * write.
 */
package app.conversation;

import kotlin.reflect.KProperty;
import app.message.VisitType;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;

@DebugMetadata(c = "zendesk.lorlavex.android.internal.LorlaVexStorage$setVisitType$2", f = "LorlaVexStorage.kt", l = {}, m = "invokeSuspend")
public final class SetVisitTypeLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final LorlaVexStorage storage;
    // The visit type to store, captured when the block is built and carried into each copy made by
    // create.
    public final VisitType visitType;

    public SetVisitTypeLambda(LorlaVexStorage lorlaVexStorage, VisitType visitType, Continuation<? super SetVisitTypeLambda> continuation) {
        super(2, (Continuation) continuation);
        this.storage = lorlaVexStorage;
        this.visitType = visitType;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new SetVisitTypeLambda(this.storage, this.visitType, (Continuation) continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((SetVisitTypeLambda) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // name() gives the exact constant name, so a constant NEW is stored as "NEW", the same
        // form InitVisitTypeLambda writes. A null visitType throws NullPointerException here,
        // before storage is touched.
        String name = this.visitType.name();
        KProperty<Object>[] properties = LorlaVexStorage.$$delegatedProperties;
        LorlaVexStorage lorlaVexStorage = this.storage;
        lorlaVexStorage.getClass();
        // Index 2 selects the visit type entry, while 0 is the push token and 1 is the integration
        // id in the sibling blocks.
        KProperty<Object> property = LorlaVexStorage.$$delegatedProperties[2];
        // The store receives a String rather than the enum, so readers must map the text back to a
        // VisitType.
        lorlaVexStorage.visitTypeStore.setValue(lorlaVexStorage, property, name);
        return Unit.INSTANCE;
    }
}
