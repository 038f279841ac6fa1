/*
 * Reads the persisted user as a coroutine body: invokeSuspend asks AppStorage's user delegate for
 * its value and returns it, cast to User, as the coroutine's result. create builds a fresh
 * instance for the same storage each time, and invoke runs create and then invokeSuspend, so one
 * call returns the user directly without suspending.
 */
package app.processor;

import kotlin.ResultKt;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.DebugMetadata;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.reflect.KProperty;

import app.message.User;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "zendesk.lorlavex.android.internal.app.AppStorage$getUser$2", f = "AppStorage.kt", l = {}, m = "invokeSuspend")
@SuppressWarnings("unchecked")
public final class GetUserContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AppStorage store;

    public GetUserContinuation(AppStorage storage, Continuation<? super GetUserContinuation>
      completion)
    {
        // 2 is the arity: a scope and a completion, as Function2 expects.
        super(2, (Continuation) completion);
        this.store = storage;
    }

    @Override
    public final Continuation<Unit> create(Object value,
                                               Continuation<?> completion)
    {
        return (Continuation<Unit>) (Continuation) (new GetUserContinuation(this.store, (Continuation) completion));
    }

    @Override
    public final Object invoke(Object scope, Object completion)
    {
        return ((GetUserContinuation) (Object) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result)
    {
        CoroutineSingletons suspendState = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure carried by the incoming result is rethrown before storage is read.
        ResultKt.throwOnFailure(result);
        KProperty<Object>[] properties = AppStorage.properties;
        AppStorage storage = store;
        storage.getClass();
        KProperty<Object> property = AppStorage.properties[0];
        // A null from the delegate passes the cast unchanged, so callers must allow for no user.
        return (User) storage.userDelegate.getValue(storage, property);
    }

}
