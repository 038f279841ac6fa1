/*
 * Connects an AddressActivity to its layout by looking up each required view by id in source,
 * casting it and storing it on the target. It also attaches debouncing click listeners that call
 * the activity's confirm, add-address and remove handlers. inject must run before the activity
 * reads any of these fields. reset nulls the stored view fields again but leaves the listeners
 * attached to the views.
 */
package it.rallenex.rallenex.feature.plus.account.address;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import it.rallenex.rallenex.R;

public class AddressActivity$$ViewInjector<T extends AddressActivity>
    implements ButterKnife.Injector<T>
{
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView throws when the id is absent, and the quoted text names the field in
        // that error.
        target.toolbar = finder.castView(finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
        target.toolbarTitleView = finder.castView(finder.findRequiredView(source, R.id.tvTitleAllCategories, "field 'toolbarTitleView'"), R.id.tvTitleAllCategories, "field 'toolbarTitleView'");
        target.switcherView = finder.castView(finder.findRequiredView(source, R.id.switcher, "field 'switcherView'"), R.id.switcher, "field 'switcherView'");
        target.addressListView = finder.castView(finder.findRequiredView(source, R.id.address_list, "field 'addressListView'"), R.id.address_list, "field 'addressListView'");
        View view;
        // One lookup of the confirm view serves both the field and its click listener, so both
        // refer to the same view.
        view = finder.findRequiredView(source, R.id.confirm, "field 'confirmButton' and method 'onConfirmClick'");
        target.confirmButton = finder.castView(view, R.id.confirm, "field 'confirmButton'");
        // The debouncing listener drops rapid repeat clicks, so a double tap reaches
        // onConfirmClick only once.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View clickedView) {
                target.onConfirmClick();
            }
        });
        // removeContainer is kept as a plain View, so no cast is needed.
        target.removeContainer = finder.findRequiredView(source, R.id.remove_container, "field 'removeContainer'");
        // The add-address and remove views are only wired to handlers and never stored on the
        // target.
        view = finder.findRequiredView(source, R.id.add_address, "method 'onAddAddressClick'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View clickedView) {
                target.onAddAddressClick();
            }
        });
        view = finder.findRequiredView(source, R.id.remove, "method 'onRemoveClick'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View clickedView) {
                target.onRemoveClick();
            }
        });
    }

    @Override
    public void reset(T target) {
        // Only fields are cleared; the listeners still hold the target until the views are
        // released.
        target.toolbar = null;
        target.toolbarTitleView = null;
        target.switcherView = null;
        target.addressListView = null;
        target.confirmButton = null;
        target.removeContainer = null;
    }
}
