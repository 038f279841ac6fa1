package app.hub;

import Fe.G_2;

import Je.d_2;

import Le.i_2;

import kotlin.jvm.functions.Function2;

import qg.B_2;

@Le.e_2(c = "it.rallenex.rallenex.feature.hub.HubViewModel$resetStoreSelection$1", f = "HubViewModel.kt", l = {}, m = "invokeSuspend")
public final class ResetStoreSelectionAction extends i_2 implements Function2 {
    public final HubViewModel viewModel;

    public ResetStoreSelectionAction(HubViewModel viewModel, d_2<? super ResetStoreSelectionAction> continuation) {
        super(2, (d_2) continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final d_2<G_2> create(Object obj, d_2<?> continuation) {
        return (d_2<G_2>) (d_2) new ResetStoreSelectionAction(viewModel, (d_2) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ResetStoreSelectionAction) (Object) create((B_2) obj, (d_2) obj2)).invokeSuspend(G_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Ke.a_2 suspendState = Ke.a_2.COROUTINE_SUSPENDED;
        Fe.s_2.b(obj);
        // Writes an empty string under current_store_id rather than removing the key. With no
        // suspension point, each run finishes in one step.
        viewModel.storage.preferences.set("current_store_id", "");
        return G_2.a;
    }
}
