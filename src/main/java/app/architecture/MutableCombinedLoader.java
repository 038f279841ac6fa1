/*
 * Suspend transform that reduces two Boolean loading flags to their OR, built the same way as
 * CombinedLoader. Each invoke copies the two flags into a new instance and evaluates it
 * immediately, leaving the receiving instance unchanged.
 */
package app.architecture;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function3;

@DebugMetadata(c = "it.rallenex.rallenex.helper.architecture.MutableStateViewModel$combineLoadings$combinedLoader$1", f = "MutableStateViewModel.kt", l = {}, m = "invokeSuspend")
public final class MutableCombinedLoader extends SuspendLambda implements Function3 {
    public boolean firstLoading;
    public boolean secondLoading;

    public MutableCombinedLoader(int arity, Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final Object invoke(Object first, Object other, Object arg) {
        boolean boolValue = ((Boolean) first).booleanValue();
        boolean boolValue2 = ((Boolean) other).booleanValue();
        Continuation<? super Boolean> continuation = (Continuation) arg;
        MutableCombinedLoader mutableCombinedLoader = new MutableCombinedLoader(3, continuation);
        mutableCombinedLoader.firstLoading = boolValue;
        mutableCombinedLoader.secondLoading = boolValue2;
        return mutableCombinedLoader.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons suspendState = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Throws only when given a failure result, and invoke supplies Unit. No suspension point
        // follows, so the result is returned directly.
        ResultKt.throwOnFailure($result);
        boolean first = this.firstLoading;
        boolean second = this.secondLoading;
        return first || second;
    }
}
