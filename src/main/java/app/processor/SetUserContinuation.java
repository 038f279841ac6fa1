/*
 * Stores a user as a coroutine body: invokeSuspend writes the captured user through AppStorage's
 * user delegate and completes with Unit. The storage and user are fixed at construction. create
 * copies both into a fresh instance for every run, and invoke chains create with invokeSuspend, so
 * one call with a scope and a completion performs the write.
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

@DebugMetadata(c = "zendesk.lorlavex.android.internal.app.AppStorage$setUser$2", f = "AppStorage.kt", l = {}, m = "invokeSuspend")
@SuppressWarnings("unchecked")
public final class SetUserContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AppStorage store;
    // No null check is made here; whatever is passed is written as is.
    public final User user;

    public SetUserContinuation(AppStorage storage, User user, Continuation<? super SetUserContinuation>
      completion)
    {
        super(2, (Continuation) completion);
        this.store = storage;
        this.user = user;
    }

    @Override
    public final Continuation<Unit> create(Object value,
                                               Continuation<?> completion)
    {
        return (Continuation<Unit>) (Continuation) (new SetUserContinuation(this.store, this.user, (Continuation) completion));
    }

    @Override
    public final Object invoke(Object scope, Object completion)
    {
        return ((SetUserContinuation) (Object) create((CoroutineScope) scope,
          (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result)
    {
        CoroutineSingletons suspendState = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure in the incoming result is rethrown before storage changes.
        ResultKt.throwOnFailure(result);
        KProperty<Object>[] properties = AppStorage.properties;
        AppStorage storage = store;
        storage.getClass();
        // This is the same property index as in the get and clear lambdas, so the value written
        // here is the one they read and reset.
        KProperty<Object> property = AppStorage.properties[0];
        storage.userDelegate.setValue(storage, property, user);
        return Unit.INSTANCE;
    }
}
