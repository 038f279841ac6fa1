/*
 * Coroutine body that clears the saved store selection of a hub view model by writing an empty
 * string under the "current_store_id" preference key. It has no suspension points, so it finishes
 * within its first invokeSuspend call.
 */
package app.hub;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "it.rallenex.rallenex.feature.hub.HubViewModel$resetStoreSelection$1", f = "HubViewModel.kt", l = {}, m = "invokeSuspend")
public final class ResetStoreSelectionAction extends SuspendLambda implements Function2 {
    public final HubViewModel viewModel;

    public ResetStoreSelectionAction(HubViewModel viewModel, Continuation<? super ResetStoreSelectionAction> continuation) {
        super(2, (Continuation) continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // Each start of the coroutine gets a fresh instance bound to the same view model; the
        // receiver object passed in is not kept.
        return (Continuation<Unit>) (Continuation) new ResetStoreSelectionAction(viewModel, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Builds that fresh instance and runs it at once, with Unit as the initial result.
        return ((ResetStoreSelectionAction) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons suspendState = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure, before any preference is written.
        kotlin.ResultKt.throwOnFailure(obj);
        viewModel.storage.preferences.set("current_store_id", "");
        return Unit.INSTANCE;
    }
}
