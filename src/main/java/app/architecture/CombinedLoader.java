/*
 * Suspend transform that merges two Boolean loading flags into one, which is true when either flag
 * is true. Each invoke builds a fresh instance holding the pair and runs it at once, so no state
 * carries over between calls.
 */
package app.architecture;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function3;

@DebugMetadata(c = "it.rallenex.rallenex.helper.architecture.StateViewModel$combineLoadings$combinedLoader$1", f = "StateViewModel.kt", l = {}, m = "invokeSuspend")
public final class CombinedLoader extends SuspendLambda implements Function3 {
    public boolean firstLoading;
    public boolean secondLoading;

    public CombinedLoader(int arity, Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final Object invoke(Object first, Object other, Object arg) {
        boolean boolValue = ((Boolean) first).booleanValue();
        boolean boolValue2 = ((Boolean) other).booleanValue();
        Continuation<? super Boolean> continuation = (Continuation) arg;
        CombinedLoader combinedLoader = new CombinedLoader(3, continuation);
        combinedLoader.firstLoading = boolValue;
        combinedLoader.secondLoading = boolValue2;
        return combinedLoader.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons suspendState = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows only when the resume value is a failure, and invoke passes Unit, so this does
        // not throw on that path. The body never suspends.
        ResultKt.throwOnFailure($result);
        boolean first = this.firstLoading;
        boolean second = this.secondLoading;
        return first || second;
    }
}
