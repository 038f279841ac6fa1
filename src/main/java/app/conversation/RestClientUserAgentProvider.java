/*
 * Suspending block that builds a user-agent string for the REST client from hostAppInfo in the
 * form "name/version (manufacturer model; Android osVersion)". For example, "Demo", "1.2",
 * "Maker", "X1" and "13" give "Demo/1.2 (Maker X1; Android 13)".
 */
package app.conversation;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.jvm.functions.Function1;
import kotlin.ResultKt;

@DebugMetadata(c = "zendesk.lorlavex.android.internal.MainEnvironment$restClientFactory$3", f = "Environment.kt", l = {}, m = "invokeSuspend")
public final class RestClientUserAgentProvider extends SuspendLambda implements Function1<Object, Object> {
    public final MainEnvironment environment;

    public RestClientUserAgentProvider(MainEnvironment environment, Continuation<? super RestClientUserAgentProvider> continuation) {
        super(1, (Continuation) continuation);
        this.environment = environment;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation<Unit> create(Continuation<?> continuation) {
        // As a one-argument block, create receives only the continuation, and it binds the
        // captured environment into a new instance.
        return (Continuation<Unit>) (Continuation) new RestClientUserAgentProvider(this.environment, (Continuation) continuation);
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Builds a fresh instance through create and runs its body at once with Unit as the resume
        // value.
        return ((RestClientUserAgentProvider) (Object) create((Continuation) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the block was resumed with a failure.
        ResultKt.throwOnFailure(obj);
        HostAppInfo hostAppInfo = this.environment.hostAppInfo;
        // The leftmost operand is a String, so the char literals '/', ' ' and ')' join as
        // characters rather than as their numeric codes. Any null field appears as "null".
        return hostAppInfo.appName + '/' + hostAppInfo.appVersion + " (" + hostAppInfo.deviceManufacturer + ' ' + hostAppInfo.deviceModel + "; Android " + hostAppInfo.deviceOperatingSystemVersion + ')';
    }
}
