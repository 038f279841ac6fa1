/*
 * Suspending block that takes no input and builds a base path for the REST client from the
 * environment. Its result is "android/conversation-kit/" followed by sdkVersion. For example, an
 * sdkVersion of "2.1.0" gives "android/conversation-kit/2.1.0".
 */
package app.conversation;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.jvm.functions.Function1;
import kotlin.ResultKt;

@DebugMetadata(c = "zendesk.lorlavex.android.internal.MainEnvironment$restClientFactory$2", f = "Environment.kt", l = {}, m = "invokeSuspend")
public final class RestClientBasePathProvider extends SuspendLambda implements Function1<Object, Object> {
    public final MainEnvironment environment;

    public RestClientBasePathProvider(MainEnvironment environment, Continuation<? super RestClientBasePathProvider> continuation) {
        super(1, (Continuation) continuation);
        this.environment = environment;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation<Unit> create(Continuation<?> continuation) {
        // As a one-argument block, create receives only the continuation, and it binds the
        // captured environment into a new instance.
        return (Continuation<Unit>) (Continuation) new RestClientBasePathProvider(this.environment, (Continuation) continuation);
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Builds a fresh instance through create and runs its body at once with Unit as the resume
        // value.
        return ((RestClientBasePathProvider) (Object) create((Continuation) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the block was resumed with a failure.
        ResultKt.throwOnFailure(obj);
        MainEnvironment mainEnvironment = this.environment;
        // getClass throws NullPointerException here if environment is null.
        mainEnvironment.getClass();
        // Java string concatenation turns a null sdkVersion into the text "null", which gives
        // "android/conversation-kit/null".
        return "android/conversation-kit/" + mainEnvironment.sdkVersion;
    }
}
