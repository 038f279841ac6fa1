/*
 * Clears the persisted user as a coroutine body: invokeSuspend writes null through AppStorage's
 * user delegate and completes with Unit. create makes a fresh instance bound to the same storage
 * for each run, and invoke chains create and invokeSuspend, so calling the lambda once with a
 * scope and a completion performs the clear.
 */
package app.processor;

import kotlin.ResultKt;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.DebugMetadata;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.reflect.KProperty;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "zendesk.lorlavex.android.internal.app.AppStorage$clearUser$2", f = "AppStorage.kt", l = {}, m = "invokeSuspend")
@SuppressWarnings("unchecked")
public final class ClearUserContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AppStorage store;

    public ClearUserContinuation(AppStorage storage, Continuation<? super ClearUserContinuation>
      completion)
    {
        super(2, (Continuation) completion);
        this.store = storage;
    }

    @Override
    public final Continuation<Unit> create(Object value,
                                               Continuation<?> completion)
    {
        return (Continuation<Unit>) (Continuation) (new ClearUserContinuation(this.store, (Continuation) completion));
    }

    @Override
    public final Object invoke(Object scope, Object completion)
    {
        // The first argument must be a CoroutineScope or the cast throws ClassCastException.
        return ((ClearUserContinuation) (Object) create((CoroutineScope) scope,
          (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result)
    {
        CoroutineSingletons suspendState = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        AppStorage storage = store;
        // Index 0 is the same property the get and set lambdas use, so this reset is what they
        // later read or overwrite.
        KProperty<Object> property = AppStorage.properties[0];
        storage.userDelegate.setValue(storage, property, null);
        return Unit.INSTANCE;
    }

}
