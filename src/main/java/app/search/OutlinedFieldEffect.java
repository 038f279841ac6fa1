/*
 * Coroutine body that calls b on the captured q0.B_2 state once and finishes without suspending.
 * create copies the captured state into a fresh instance for each start. invoke builds that
 * instance and runs invokeSuspend straight away with Unit.
 */
package app.search;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "it.rallenex.design.compose.EverliOutlineTextFieldKt$EverliOutlinedTextField$9$1", f = "EverliOutlineTextField.kt", l = {}, m = "invokeSuspend")
public final class OutlinedFieldEffect extends SuspendLambda implements Function2 {
    public final q0.B_2 $state;

    public OutlinedFieldEffect(q0.B_2 state, Continuation<? super OutlinedFieldEffect> continuation) {
        // Arity 2 matches invoke's scope and continuation parameters.
        super(2, (Continuation) continuation);
        this.$state = state;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> $completion) {
        // Each start gets its own instance that shares the same $state reference.
        return (Continuation<Unit>) (Continuation) new OutlinedFieldEffect(this.$state, (Continuation) $completion);
    }

    @Override
    public final Object invoke(Object p1, Object continuation) {
        // The scope argument is only cast. The body never reads it.
        return ((OutlinedFieldEffect) create((CoroutineScope) p1, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        // A failed result passed in when the coroutine resumes is rethrown here, before the state
        // is touched.
        ResultKt.throwOnFailure($result);
        // This is the only effect; there is no suspension point, so the body completes in a single
        // step.
        this.$state.b();
        return Unit.INSTANCE;
    }
}
