package app.savings;

import Fe.G_2;

import androidx.lifecycle.p0_2;

import kotlin.jvm.functions.Function2;

/**
 * Launches {@link ListScrolledCoroutine} in the view model's scope with the two received ints.
 */
public final class ViewModelActionLambda implements Function2 {
    public final SavingsViewModel viewModel;

    public ViewModelActionLambda(SavingsViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        // Unboxing throws NullPointerException on null and ClassCastException on any argument that
        // is not an Integer.
        int i = (Integer) o;
        int i2 = (Integer) o2;
        SavingsViewModel savingsViewModel = viewModel;
        // invoke returns Unit without waiting for the coroutine to finish.
        qg.g_2.b(p0_2.a(savingsViewModel), null, null, new ListScrolledCoroutine(savingsViewModel, i, i2, null), 3);
        return G_2.a;
    }
}
