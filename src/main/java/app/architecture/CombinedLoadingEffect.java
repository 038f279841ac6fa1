/*
 * Coroutine body that marks a Compose loading state as true when run. create copies the captured
 * state into a new instance bound to the caller's continuation. invoke goes through create before
 * running the body, so each run has its own instance while all runs share the same MutableState.
 */
package app.architecture;

import androidx.compose.runtime.MutableState;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "it.rallenex.rallenex.helper.architecture.WidgetScreenKt$ScreenWidgetContent$3$2$1$1$1$2$3$2$1", f = "WidgetScreen.kt", l = {}, m = "invokeSuspend")
public final class CombinedLoadingEffect extends SuspendLambda implements Function2 {
    public final MutableState<Boolean> $loadingState;

    public CombinedLoadingEffect(MutableState<Boolean> mutableState, Continuation<? super CombinedLoadingEffect> continuation) {
        super(2, (Continuation) continuation);
        this.$loadingState = mutableState;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new CombinedLoadingEffect(this.$loadingState, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be a CoroutineScope and the second a Continuation, or the casts
        // fail.
        return ((CombinedLoadingEffect) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons suspendState = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure($result);
        // Writes through the shared MutableState, so readers of that state see loading start. This
        // body never sets the state back to false.
        this.$loadingState.setValue(Boolean.valueOf(true));
        return Unit.INSTANCE;
    }
}
