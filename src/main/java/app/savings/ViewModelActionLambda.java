/*
 * Adapts a two-int callback into a coroutine launch on the captured SavingsViewModel.
 */
package app.savings;

import kotlin.Unit;

import androidx.lifecycle.ViewModelKt;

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
        // Both arguments must be boxed Integers; a null throws a NullPointerException on unboxing
        // before anything is launched.
        int i = (Integer) o;
        int i2 = (Integer) o2;
        SavingsViewModel savingsViewModel = viewModel;
        // launch returns at once and its Job is dropped; the coroutine runs in the view model's
        // scope.
        kotlinx.coroutines.BuildersKt.launch(ViewModelKt.getViewModelScope(savingsViewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ListScrolledCoroutine(savingsViewModel, i, i2, null));
        return Unit.INSTANCE;
    }
}
