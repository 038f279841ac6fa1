/*
 * Callback taking two Integers, used as item count and visible item count, that launches a
 * ListScrolledContinuation in the fragment's view model scope. When listViewModel is null nothing
 * is launched, and Unit is returned either way.
 */
package product.list;

import kotlin.Unit;

import androidx.lifecycle.ViewModelKt;

import it.rallenex.rallenex.feature.product.list.ProductListFragment;

import kotlin.jvm.functions.Function2;

public final class ScrollRefreshListener implements Function2 {

    public final ProductListFragment fragment;

    public ScrollRefreshListener(ProductListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        int itemsCount = (Integer) first;
        int visibleItemsCount = (Integer) second;
        // The view model is read once into a local, so the null check and the launch use the same
        // instance.
        ProductListViewModel listViewModel = fragment.listViewModel;

        if (listViewModel != null) {
            qg.g_2.b(
                    ViewModelKt.getViewModelScope(listViewModel), null, null,
                    new ListScrolledContinuation(listViewModel, itemsCount, visibleItemsCount, null), 3
            );
        }

        return Unit.INSTANCE;
    }
}
