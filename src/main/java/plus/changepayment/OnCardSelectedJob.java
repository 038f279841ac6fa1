/*
 * Coroutine body run when a card is selected; it writes cardId into the view model's uiState
 * through a copy of the current PlusChangePaymentUiState. create builds a fresh job for the same
 * view model and card id. invoke creates one and runs it at once. invokeSuspend finishes without
 * suspending and returns Unit.
 */
package plus.changepayment;

import base.ResultKt;
import base.Unit;
import continuations.DebugMetadata;
import continuations.SuspendLambda;
import coroutines.Continuation2;
import scope.CoroutineScope;

import kotlin.jvm.functions.Function2;

import flow.MutableStateFlow;

@DebugMetadata(c = "it.rallenex.rallenex.feature.plus.changepayment.PlusChangePaymentViewModel$onCardSelected$1", f = "PlusChangePaymentViewModel.kt", l = {}, m = "invokeSuspend")
public final class OnCardSelectedJob extends SuspendLambda implements Function2 {
    public final String cardId;
    public final PlusChangePaymentViewModel viewModel;

    public OnCardSelectedJob(PlusChangePaymentViewModel plusChangePaymentViewModel, String str, Continuation2<? super OnCardSelectedJob> continuation2) {
        super(2, (Continuation2) continuation2);
        this.viewModel = plusChangePaymentViewModel;
        this.cardId = str;
    }

    @Override
    public final Continuation2<Unit> create(Object obj, Continuation2<?> continuation2) {
        return (Continuation2<Unit>) (Continuation2) new OnCardSelectedJob(this.viewModel, this.cardId, (Continuation2) continuation2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((OnCardSelectedJob) (Object) create((CoroutineScope) obj, (Continuation2) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failed incoming result is rethrown before any state is touched.
        ResultKt.throwOnFailure(obj);
        MutableStateFlow uiState = this.viewModel.uiState;
        Object value;
        // Compare-and-set loop: if another writer changes uiState between the read and the write,
        // the copy is rebuilt from the newer value, so that writer's change is kept.
        do {
            value = uiState.getValue();
        } while (!uiState.compareAndSet(value, PlusChangePaymentUiState.copy((PlusChangePaymentUiState) value, false, null, null, null, null, this.cardId, null, null, null, 479)));
        return Unit.INSTANCE;
    }
}
