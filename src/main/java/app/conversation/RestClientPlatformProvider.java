/*
 * Suspending block that takes no input and returns the host application's name from the
 * environment's hostAppInfo for the REST client. It never suspends.
 */
package app.conversation;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.jvm.functions.Function1;
import kotlin.ResultKt;

@DebugMetadata(c = "zendesk.lorlavex.android.internal.MainEnvironment$restClientFactory$1", f = "Environment.kt", l = {}, m = "invokeSuspend")
public final class RestClientPlatformProvider extends SuspendLambda implements Function1<Object, Object> {
    public final MainEnvironment environment;

    public RestClientPlatformProvider(MainEnvironment environment, Continuation<? super RestClientPlatformProvider> continuation) {
        super(1, (Continuation) continuation);
        this.environment = environment;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation<Unit> create(Continuation<?> continuation) {
        // As a one-argument block, create receives only the continuation, and it binds the
        // captured environment into a new instance.
        return (Continuation<Unit>) (Continuation) new RestClientPlatformProvider(this.environment, (Continuation) continuation);
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Builds a fresh instance through create and runs its body at once with Unit as the resume
        // value.
        return ((RestClientPlatformProvider) (Object) create((Continuation) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the block was resumed with a failure, before the environment is read.
        ResultKt.throwOnFailure(obj);
        // Returns appName unchanged, including null. A null environment or hostAppInfo throws
        // NullPointerException here.
        return this.environment.hostAppInfo.appName;
    }
}
