/*
 * Coroutine body that, in one step with no suspension point, clears every stored screen through
 * the repository's data source and returns Unit. create copies the repository reference into a
 * fresh instance for each continuation, and invoke runs that copy's invokeSuspend at once.
 */
package app.screen;

import kotlin.ResultKt;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.DebugMetadata;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "it.rallenex.rallenex.data.screen.ScreenDatabaseRepository$clearScreens$2", f = "ScreenDatabaseRepository.kt", l = {}, m = "invokeSuspend")
public final class ClearScreensContinuation2 extends SuspendLambda implements Function2 {
    // Repository whose dataSource is cleared; passed unchanged to each copy that create makes.
    public final ScreenDatabaseRepository repository;

    public ClearScreensContinuation2(ScreenDatabaseRepository screenDatabaseRepository, Continuation<? super ClearScreensContinuation2> continuation) {
        // Arity 2 matches Function2: the lambda receives a coroutine scope and a continuation.
        super(2, (Continuation) continuation);
        this.repository = screenDatabaseRepository;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new ClearScreensContinuation2(this.repository, (Continuation) continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object scope, Object continuation) {
        // The scope argument is only cast, not kept; a new instance bound to the given
        // continuation runs the body.
        return ((ClearScreensContinuation2) (Object) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspendState = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failure delivered as the resume value, so nothing is cleared in that case.
        ResultKt.throwOnFailure(obj);
        // clearAll runs synchronously on whichever thread executes this body, so the caller's
        // coroutine context decides where the work happens.
        this.repository.dataSource.clearAll();
        return Unit.INSTANCE;
    }
}
