/*
 * Two-argument callback that passes a pair of ints to the view model's onListScrolled and returns
 * Unit.
 */
package app.store.screen;

import kotlin.Unit;

import androidx.lifecycle.ViewModelKt;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.BuildersKt;

public final class ListScrolledLambda implements Function2 {
    public final StoreListViewModel viewModel;

    public ListScrolledLambda(StoreListViewModel storeListViewModel) {
        this.viewModel = storeListViewModel;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Both arguments must be Integers. A null or another type throws on the cast or the
        // unboxing before the view model is reached.
        int first = (Integer) obj;
        int second = (Integer) obj2;
        StoreListViewModel viewModel = this.viewModel;
        viewModel.onListScrolled(first, second);
        return Unit.INSTANCE;
    }
}
