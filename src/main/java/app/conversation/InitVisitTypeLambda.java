/*
 * Suspending block that writes the text "NEW" under the "VISIT_TYPE" key of the storage's store,
 * typed as String, and then finishes with Unit. It never suspends, so one call to invoke runs the
 * whole write.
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

@DebugMetadata(c = "zendesk.lorlavex.android.internal.LorlaVexStorage$getVisitType$3", f = "LorlaVexStorage.kt", l = {}, m = "invokeSuspend")
public final class InitVisitTypeLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final LorlaVexStorage storage;

    public InitVisitTypeLambda(LorlaVexStorage lorlaVexStorage, Continuation<? super InitVisitTypeLambda> continuation) {
        super(2, (Continuation) continuation);
        this.storage = lorlaVexStorage;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // Binds the captured storage into a new instance, so each run has its own coroutine state
        // and this instance can be reused.
        return (Continuation<Unit>) (Continuation) new InitVisitTypeLambda(this.storage, (Continuation) continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Builds a fresh instance through create and runs its body at once with Unit as the resume
        // value. The first argument must be a CoroutineScope for the cast to succeed.
        return ((InitVisitTypeLambda) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the block was resumed with a failure, so the store is never written after an
        // error.
        ResultKt.throwOnFailure(obj);
        // The value is stored as text, the same form SetVisitTypeLambda writes with
        // VisitType.name().
        this.storage.store.put("VISIT_TYPE", "NEW", String.class);
        return Unit.INSTANCE;
    }
}
